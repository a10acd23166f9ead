package activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import guillotine.animation.GuillotineAnimation;

public class ActivityAboutUs extends ActivityEnhance   {

    /**
     * Parent that receives the inflated menu view and anchor for the snackbar, so mainFeature must
     * set it before iinitializeMenu runs.
     */
    private FrameLayout root;
    private View contentHamburger;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemProfile;
    private Toolbar toolbar;
    private ResideMenu resideMenu;
    /**
     * Built as the last step of iinitializeMenu and used by every entry listener and by
     * onBackPressed, which can only run after onCreate has finished.
     */
    GuillotineAnimation menuControler;

    /**
     * Handed to the guillotine builder as its start delay.
     */
    private static final long RIPPLE_DURATION = 250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must precede iinitializeMenu, which needs root, toolbar and contentHamburger. All three
        // are still null until this call assigns them.
        mainFeature();
        iinitializeMenu();
        TextView txt = (TextView)findViewById(R.id.txtAboutUs);
        // Null from getAboutUsFromSQL when no row has id 2.
        txt.setText(getAboutUsFromSQL());

    }



    private void mainFeature(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = (FrameLayout)findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);
        setSupportActionBar(toolbar);
        // Clears the action bar title so the toolbar shows no activity name.
        setTitle(null);
    }

    private void iinitializeMenu(){
        // Inflated without a parent and then added to root, so the menu is stacked over the screen
        // content inside the same FrameLayout.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.menu_normal, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize=(ImageView)guillotineMenu.findViewById(R.id.imgStatusSize);
        // Sets the spacer to the status bar height from ActivityEnhance, pushing the menu entries
        // below the status bar.
        imgStatusSize.getLayoutParams().height = getStatusBarHeight();
        ViewGroup layoutPicShow = (ViewGroup) guillotineMenu.findViewById(R.id.layoutPicShow);
        ViewGroup layoutBooks = (ViewGroup) guillotineMenu.findViewById(R.id.layoutBooks);
        ViewGroup layoutMore = (ViewGroup) guillotineMenu.findViewById(R.id.layoutMore);
        ViewGroup layoutAboutBelmezo = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutBelmezo);
        ViewGroup layoutAboutUs = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutUs);
        ViewGroup layoutGoodSite = (ViewGroup) guillotineMenu.findViewById(R.id.layoutGoodSite);
        ImageView imgAboutUs=(ImageView)guillotineMenu.findViewById(R.id.imgAboutUs);
        TextView txtAboutUs=(TextView) guillotineMenu.findViewById(R.id.txtAboutUs);
        // Highlights the "about us" entry in yellow to mark it as the screen now showing.
        txtAboutUs.setTextColor(G.resources.getColor(R.color.yellow));
        imgAboutUs.setImageResource(R.mipmap.pic_about_us_yellow);

        layoutPicShow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each link follows the same order: close the menu, start the target, then finish
                // the current activity so it does not stay on the back stack behind the new
                // screen.
                menuControler.close();
                Intent i = new Intent(G.currentActivity , ActivityPicShow.class);
                G.currentActivity.startActivity(i);
                G.currentActivity.finish();
            }
        });

        layoutBooks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent i = new Intent(G.currentActivity , ActivityBooksList.class);
                G.currentActivity.startActivity(i);
                G.currentActivity.finish();
            }
        });

        layoutMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent i = new Intent(G.currentActivity , ActivityShowSite.class);
                G.currentActivity.startActivity(i);
                G.currentActivity.finish();
            }
        });

        layoutAboutBelmezo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent i = new Intent(G.currentActivity , ActivityAboutBelmezo.class);
                G.currentActivity.startActivity(i);
                G.currentActivity.finish();
            }

        });

        layoutGoodSite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent i = new Intent(G.currentActivity , ActivityGoodSites.class);
                G.currentActivity.startActivity(i);
                G.currentActivity.finish();
            }

        });

        layoutAboutUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuControler.close();
                // The current screen has nothing to open, so this entry just reports it with a
                // snackbar. The empty action listener still adds a close button, and tapping it
                // dismisses the snackbar.
                Snackbar.make(root, R.string.in_activity, Snackbar.LENGTH_LONG)
                        .setAction(R.string.close_snack_bar, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();
            }

        });


        // The menu's own hamburger and the toolbar's contentHamburger are the two triggers the
        // animation swings between. setClosedOnStart(true) keeps the menu hidden until the first
        // open.
        GuillotineAnimation.GuillotineBuilder guill = new GuillotineAnimation.GuillotineBuilder(
                guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true);
        menuControler = new GuillotineAnimation(guill);
    }

    @Override
    public void onBackPressed() {
        // With the menu closed, back opens it instead of leaving. For example, two back presses in
        // a row first show the menu, then finish the activity.
        if(menuControler.isOpen()){
            G.currentActivity.finish();
            super.onBackPressed();
        }else {
            menuControler.open();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_activity_main items appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private String getAboutUsFromSQL() {
        // The id is fixed, so at most the rows with id 2 match. The loop keeps the about column of
        // the last row read, so the result is null if nothing matched. The cursor is closed before
        // the value is returned.
        Cursor c = G.dataBase.rawQuery("SELECT * FROM about WHERE id='2' ORDER BY id DESC", null);
        String aboutUs = null;
        while (c.moveToNext()){
            aboutUs = c.getString(c.getColumnIndex("about"));
        }
        c.close();
        return aboutUs;
    }
}
