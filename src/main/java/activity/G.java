/*
 * Android creates this application once, before any screen, and onCreate fills static fields that
 * screens, adapters and helpers read directly, so those fields hold values only after it has run.
 * It makes the book folder first and then opens the database. The database is copied out of the
 * assets only when no copy exists yet in the app's database folder.
 */
package activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The application: holds the state that every screen and adapter shares, and opens the database
 * that ships in the assets.
 */
public class G extends Application {

    private static final String DATABASE_NAME = "bahaeyat.sqlite";

    public static Context context;
    public static Resources resources;
    public static LayoutInflater inflater;
    public static Handler HANDLER;
    public static String DIR_APP;
    public static SQLiteDatabase dataBase;
    /**
     * Starts at 0, which marks the first entry. The tests set it to 1 so that the pictures screen
     * does not open its menu by itself; once the pictures screen has started, the flag is no
     * longer 0.
     */
    public static int isFirstEnter = 0;
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        resources = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        HANDLER = new Handler(Looper.getMainLooper());
        // Downloaded books are saved in, and looked up from, the "book" folder under DIR_APP.
        DIR_APP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/com.belmezo.app.bahaeyat";
        new File(DIR_APP + "/book").mkdirs();
        // The file passed here is the copied asset, so the shipped tables are already present when
        // it opens.
        dataBase = SQLiteDatabase.openOrCreateDatabase(copyDataBase(), null);
    }

    /**
     * Copies the shipped database out of the assets on the first start, so that SQLite can open
     * it, and returns its file.
     */
    private File copyDataBase() {
        File file = getDatabasePath(DATABASE_NAME);
        // An existing copy is reused as it is, so a changed asset does not replace a copy already
        // on the device.
        if (file.exists()) {
            return file;
        }
        // On a fresh install the databases folder may not exist yet, and the output stream could
        // not be created without it.
        file.getParentFile().mkdirs();
        try {
            InputStream input = getAssets().open(DATABASE_NAME);
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the bytes actually read.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.close();
            input.close();
        } catch (IOException e) {
            // Rethrowing unchecked makes a failed copy stop onCreate, instead of the app going on
            // without a database.
            throw new RuntimeException(e);
        }
        return file;
    }
}
