/*
 * Shows a foldable list of 67 pictures under a slide-down side menu that switches between screens.
 * onCreate sets the layout, looks up the toolbar and root views in mainFeature, and builds the
 * menu in iinitializeMenu. Only then does it attach an empty adapter to the foldable list and fill
 * it from a background thread in makeList. The menu's GuillotineAnimation, kept in menuControler,
 * is shared by onCreate, the menu click listeners and onBackPressed, so iinitializeMenu must run
 * before any of them uses it.
 */
package activity;

import adapter.AdapterFullPic;

import android.content.Intent;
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

import co.ronash.pushe.Pushe;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructPic;

import guillotine.animation.GuillotineAnimation;

import java.util.ArrayList;

public class ActivityPicShow extends ActivityEnhance {

    /**
     * Start delay handed to setStartDelay when the menu animation is built in iinitializeMenu.
     */
    private static final long RIPPLE_DURATION = 250;

    private Toolbar toolbar;
    private FrameLayout root;
    private View contentHamburger;
    /**
     * Opens and closes the side menu; it stays null until the end of iinitializeMenu, so the
     * first-enter check in onCreate and the back handler rely on that call having run.
     */
    GuillotineAnimation menuControler;


    /**
     * The same instance is given to AdapterFullPic, so it must be changed in place with clear and
     * addAll, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<StructPic> fullPicList = new ArrayList<>();
    private AdapterFullPic adapterFullPicList;





    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show);
        mainFeature();
        // Must follow mainFeature: the menu is added to root and animated against toolbar and
        // contentHamburger, which are null until mainFeature assigns them.
        iinitializeMenu();

        Pushe.initialize(this,true);

        // When G.isFirstEnter is 0 the menu is opened at once and the value becomes 1, so later
        // creations find 1 and leave the menu closed unless something resets it.
        if(G.isFirstEnter == 0){
            menuControler.open();
            G.isFirstEnter = 1;
        }


        // The adapter starts empty; rows appear only after the Runnable posted by makeList refills
        // fullPicList and calls notifyDataSetChanged.
        adapterFullPicList = new AdapterFullPic(fullPicList);
        FoldableListLayout foldableListLayout = (FoldableListLayout) findViewById(R.id.foldable_list);
        foldableListLayout.setAdapter(adapterFullPicList);
        makeList();
    }

    private void mainFeature() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = (FrameLayout) findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);
        setSupportActionBar(toolbar);
        // A null title stops the action bar from drawing the activity label over the toolbar.
        setTitle(null);
    }

    private void iinitializeMenu() {

        // Inflated without a parent and then added to root by hand, so the menu overlays the
        // content inside the FrameLayout.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.menu_normal, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize = (ImageView) guillotineMenu.findViewById(R.id.imgStatusSize);
        // Sets a spacer to the height from getStatusBarHeight so the menu items start below the
        // status bar.
        imgStatusSize.getLayoutParams().height = getStatusBarHeight();
        ViewGroup layoutPicShow = (ViewGroup)guillotineMenu.findViewById(R.id.layoutPicShow);
        ViewGroup layoutBooks = (ViewGroup)guillotineMenu.findViewById(R.id.layoutBooks);
        ViewGroup layoutMore = (ViewGroup)guillotineMenu.findViewById(R.id.layoutMore);
        ViewGroup layoutAboutBelmezo =
                (ViewGroup)guillotineMenu.findViewById(R.id.layoutAboutBelmezo);
        ViewGroup layoutAboutUs =
                (ViewGroup)guillotineMenu.findViewById(R.id.layoutAboutUs);
        ViewGroup layoutGoodSite =
                (ViewGroup)guillotineMenu.findViewById(R.id.layoutGoodSite);

        ImageView imgPicShow = (ImageView)guillotineMenu.findViewById(R.id.imgPicShow);
        TextView txtPicShow = (TextView) guillotineMenu.findViewById(R.id.txtPicShow);

        // Marks the picture entry in yellow as the current screen.
        txtPicShow.setTextColor(G.resources.getColor(R.color.yellow));
        imgPicShow.setImageResource(R.mipmap.pic_pic_show_yellow);

        layoutPicShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picking the current screen only closes the menu and shows a long Snackbar; the
                // action's empty listener still dismisses it, because a Snackbar hides when its
                // action is tapped.
                menuControler.close();
                Snackbar.make(root, R.string.in_activity, Snackbar.LENGTH_LONG)
                        .setAction(R.string.close_snack_bar, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();

            }
        });


        layoutBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                // Every navigation item keeps this order: close the menu, start the target
                // activity, then finish G.currentActivity so it does not stay on the back stack.
                Intent intent = new Intent(G.currentActivity, ActivityBooksList.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });

        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent intent = new Intent(G.currentActivity, ActivityShowSite.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });

        layoutAboutBelmezo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent intent = new Intent(G.currentActivity, ActivityAboutBelmezo.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });

        layoutAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent intent = new Intent(G.currentActivity, ActivityAboutUs.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });

        layoutGoodSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent intent = new Intent(G.currentActivity, ActivityGoodSites.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });


        // The builder takes the menu view, the menu's own hamburger icon, which closes it, and
        // contentHamburger on the toolbar, which opens it.
        GuillotineAnimation.GuillotineBuilder guill =
                new GuillotineAnimation.GuillotineBuilder(guillotineMenu,
                        guillotineMenu.
                                findViewById(R.id
                                        .guillotine_hamburger),
                        contentHamburger);
        // setClosedOnStart(true) keeps the menu hidden when it is built; the first-enter check in
        // onCreate opens it afterwards if needed.
        guill.setStartDelay(RIPPLE_DURATION).
                setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true);

        menuControler = new GuillotineAnimation(guill);

    }

    @Override
    public void onBackPressed() {

        // With the menu open, back finishes G.currentActivity and runs the default handling; with
        // it closed, back only opens the menu, so leaving takes two presses.
        if (menuControler.isOpen()) {
            G.currentActivity.finish();
            super.onBackPressed();
        } else {
            menuControler.open();
        }
    }

    private void makeList() {

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The entries are built on the worker thread into a list of its own, since the
                // adapter reads fullPicList on the main thread.
                final ArrayList<StructPic> list = new ArrayList<>();
                // Builds entries numbered 1 to 67; entry i points at pic/Image_i.jpg, so i = 5
                // gives address pic/Image_5.jpg and number 5.
                for (int i = 1; i <= 67; i++) {
                    StructPic data = new StructPic();
                    data.address ="pic/Image_" + i + ".jpg";
                    data.number = i;
                    list.add(data);
                }

                // fullPicList is refilled and the adapter notified on the main thread, through
                // G.HANDLER. Clearing first means a repeated call rebuilds the entries instead of
                // appending a second set.
                G.HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        fullPicList.clear();
                        fullPicList.addAll(list);
                        adapterFullPicList.notifyDataSetChanged();
                    }
                });
            }
        });

        // The thread is not kept; it ends right after posting its single Runnable to the main
        // thread.
        thread.start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
