/*
 * Test screen for the slide-down menu over a collapsing-toolbar layout. onCreate looks up the
 * toolbar views, builds the menu from a test layout, blanks the collapsing toolbar's title and
 * loads a drawable into the backdrop with Glide. The only wired menu item, txt1, logs the menu's
 * open state just before and just after closing it. Without an onBackPressed override, Back uses
 * the inherited handling.
 */
package activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belmezo.app.bahaeyat.R;

import guillotine.animation.GuillotineAnimation;

public class ActivityGuillotineTest extends ActivityEnhance {

    private FrameLayout root;
    private View contentHamburger;
    private Toolbar toolbar;


    GuillotineAnimation menuControler;
    private static final long RIPPLE_DURATION = 250;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guillotine_test);

        mainFeature();

        // Must follow mainFeature, because the menu is added to root and the builder needs toolbar
        // and contentHamburger.
        iinitializeMenu();


        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // assert only runs when Java assertions are enabled. Otherwise a missing
        // collapsing_toolbar fails at the setTitle call.
        assert collapsingToolbar != null;
        collapsingToolbar.setTitle(null);


        loadBackdrop();


    }


    private void loadBackdrop() {
        final ImageView imageView = (ImageView) findViewById(R.id.backdrop);
        // Glide loads the drawable resource, centre-crops it to the ImageView's bounds and sets it
        // on the view.
        Glide.with(this)
                .load(R.drawable.pic_edoardo)
                .centerCrop()

                .into(imageView);
    }

    private void iinitializeMenu() {
        // Uses the test_for_guill layout instead of menu_normal, so only txt1 and the spacer are
        // wired.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.test_for_guill, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize = (ImageView) guillotineMenu.findViewById(R.id.imgStatusSize);
        TextView txt1 = (TextView) guillotineMenu.findViewById(R.id.txt1);

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs isOpen immediately before and after close(), so the log shows what the flag
                // reports as soon as close() returns.
                Log.i("LOG", "state  is : " + menuControler.isOpen());
                menuControler.close();
                Log.i("LOG", "state  is : " + menuControler.isOpen());

            }
        });


        // Sets the spacer to the status-bar height so the test menu's content starts below the
        // status bar.
        imgStatusSize.getLayoutParams().height = getStatusBarHeight();


        // Assigned after txt1's listener, which reads menuControler only on click.
        GuillotineAnimation.GuillotineBuilder guill = new GuillotineAnimation.GuillotineBuilder(guillotineMenu,
                guillotineMenu.findViewById(R.id.guillotine_hamburger),
                contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true);
        menuControler = new GuillotineAnimation(guill);
    }


    private void mainFeature() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = (FrameLayout) findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);
        setSupportActionBar(toolbar);
        setTitle(null);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns the about column of the row whose id is 1, or null when no row matches, closing the
     * cursor first.
     */
    private String getAboutBelmezoFromSQL() {
        String about = null;
        Cursor cursor = G.dataBase.rawQuery("SELECT * FROM about WHERE id='1' ORDER BY id DESC", null);
        while (cursor.moveToNext()) {

            about = cursor.getString(cursor.getColumnIndex("about"));


        }
        cursor.close();

        return about;
    }
}
