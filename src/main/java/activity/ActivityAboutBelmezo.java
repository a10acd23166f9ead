/*
 * Shows the "about us" text read from the about table row with id 2. onCreate sets the layout,
 * then mainFeature looks up the toolbar, root and hamburger views, and iinitializeMenu builds a
 * guillotine drop-down menu on top of root. Each menu entry for another screen closes the menu,
 * starts that activity and finishes the activity held in G.currentActivity. This screen's own
 * entry is tinted yellow and only shows a snackbar. Back presses go through the menu: the first
 * opens it, and a press while it is open leaves.
 */
package activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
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

import com.bumptech.glide.Glide;
import com.belmezo.app.bahaeyat.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import guillotine.animation.GuillotineAnimation;

public class ActivityAboutBelmezo extends ActivityEnhance {


    private FrameLayout root;
    private View contentHamburger;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemProfile;
    private Toolbar toolbar;
    private static final long RIPPLE_DURATION = 250;
    private ObservableScrollView mScrollView;
    private View mImageView;
    private View mToolbarView;
    private int mParallaxImageHeight;
    private ResideMenu resideMenu;

    GuillotineAnimation menuControler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_belmezo);
        mainFeature();
        iinitializeMenu();

        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        assert collapsingToolbar != null;
        collapsingToolbar.setTitle(null);
        loadBackdrop();
        TextView txt = (TextView) findViewById(R.id.txtBody);
        txt.setText(getAboutBelmezoFromSQL());

    }

    private void loadBackdrop() {
        final ImageView imageView = (ImageView) findViewById(R.id.backdrop);
        Glide.with(this).load(R.drawable.pic_edoardo).centerCrop().into(imageView);
    }

    private void iinitializeMenu(){
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.menu_normal, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize=(ImageView)guillotineMenu.findViewById(R.id.imgStatusSize);
        imgStatusSize.getLayoutParams().height = getStatusBarHeight();
        ViewGroup layoutPicShow = (ViewGroup) guillotineMenu.findViewById(R.id.layoutPicShow);
        ViewGroup layoutBooks = (ViewGroup) guillotineMenu.findViewById(R.id.layoutBooks);
        ViewGroup layoutMore = (ViewGroup) guillotineMenu.findViewById(R.id.layoutMore);
        ViewGroup layoutAboutBelmezo = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutBelmezo);
        ViewGroup layoutAboutUs = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutUs);
        ViewGroup layoutGoodSite = (ViewGroup) guillotineMenu.findViewById(R.id.layoutGoodSite);
        ImageView imgAboutBelmezo=(ImageView)guillotineMenu.findViewById(R.id.imgAboutBelmezo);
        TextView txtAboutBelmezo=(TextView) guillotineMenu.findViewById(R.id.txtAboutBelmezo);
        txtAboutBelmezo.setTextColor(G.resources.getColor(R.color.yellow));
        imgAboutBelmezo.setImageResource(R.mipmap.pic_about_belmezo_yellow);

        layoutPicShow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

        layoutAboutUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent i = new Intent(G.currentActivity , ActivityAboutUs.class);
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


        GuillotineAnimation.GuillotineBuilder guill = new GuillotineAnimation.GuillotineBuilder(
                guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true);
        menuControler = new GuillotineAnimation(guill);
    }

    @Override
    public void onBackPressed() { 
        if(menuControler.isOpen()){
            G.currentActivity.finish();
            super.onBackPressed();
        }else {
            menuControler.open();
        }

    }


    private void mainFeature(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = (FrameLayout)findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);
        setSupportActionBar(toolbar);
        setTitle(null);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private String getAboutBelmezoFromSQL() {
        Cursor c = G.dataBase.rawQuery("SELECT * FROM about WHERE id='1' ORDER BY id DESC", null);
        String aboutBelmezo = null;
        while (c.moveToNext()){
            aboutBelmezo = c.getString(c.getColumnIndex("about"));
        }
        c.close();
        return aboutBelmezo;
    }
}
