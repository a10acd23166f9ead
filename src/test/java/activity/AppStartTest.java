/*
 * Checks the start-up chain: the launch intent names the pictures screen, and the application's
 * onCreate has filled every shared field of G, including a database whose bahaeyat table has rows.
 * It also checks that a resumed screen records itself as current. The other tests check the
 * pictures list, which holds 67 items whose asset addresses run in order. They also check that the
 * list's count changes only once the main thread runs what the loading worker posts back.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructPic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric creates the application G before each test, so G.onCreate has run before any test
 * body.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLaunchIntentStartsThePicturesScreenOverTheSharedState() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ActivityPicShow.class.getName(), launch.getComponent().getClassName());

        // assertSame, not assertEquals, proves G.context is the application object itself.
        assertSame(RuntimeEnvironment.getApplication(), G.context);
        assertNotNull(G.resources);
        assertNotNull(G.inflater);
        assertSame(android.os.Looper.getMainLooper(), G.HANDLER.getLooper());
        assertTrue(new File(G.DIR_APP + "/book").isDirectory());
        // count(*) always yields exactly one row, so moveToFirst cannot fail here.
        Cursor cursor = G.dataBase.rawQuery("SELECT count(*) FROM bahaeyat", null);
        cursor.moveToFirst();
        assertTrue(cursor.getInt(0) > 0);
        cursor.close();

        Activity screen = Robolectric.buildActivity(ActivityPicShow.class, launch).setup().get();
        assertSame(screen, G.currentActivity);
    }

    @Test
    public void thePicturesScreenListsTheSixtySevenPicturesInOrder() throws Exception {
        ActivityPicShow screen = ScreenHelper.start(ActivityPicShow.class);
        ScreenHelper.idle(500);
        ListAdapter adapter = ((FoldableListLayout) screen.findViewById(R.id.foldable_list)).getAdapter();
        assertEquals(67, adapter.getCount());
        for (int i = 0; i < 67; i++) {
            // Position i holds Image_(i + 1): item 0 is pic/Image_1.jpg and item 66 is
            // pic/Image_67.jpg.
            assertEquals("pic/Image_" + (i + 1) + ".jpg", ((StructPic) adapter.getItem(i)).address);
        }
        // The last row is built with no view to reuse, and its drawable must hold a decoded
        // bitmap, which shows that the 67th asset exists and decodes.
        ImageView row = (ImageView) adapter.getView(66, null, new FrameLayout(screen));
        assertNotNull(((BitmapDrawable) row.getDrawable()).getBitmap());
    }

    @Test
    public void thePictureListChangesOnlyWhenTheListIsTold() throws Exception {
        // Only create runs, so the screen is not resumed and the main looper has not been idled.
        ActivityController<ActivityPicShow> controller = Robolectric.buildActivity(ActivityPicShow.class).create();
        ListView list = (ListView) controller.get().findViewById(R.id.foldable_list);
        // The worker is done by now, but the main thread has not run what it posted back.
        Thread.sleep(300);
        // ListView's count is the one it last took from the adapter, so the two match only if the
        // backing list has not changed without the list being told.
        assertEquals(list.getCount(), list.getAdapter().getCount());
        // Starting, resuming and idling let the looper run the posted result, after which the list
        // reports all 67.
        controller.start().resume().visible();
        ScreenHelper.idle(100);
        assertEquals(67, list.getCount());
    }
}
