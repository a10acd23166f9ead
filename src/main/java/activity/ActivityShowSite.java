/*
 * Shows a web page in a WebView under the same slide-down side menu used to switch between
 * screens. onCreate sets the layout, then mainFeature looks up the toolbar and root views and
 * iinitializeMenu builds the menu against them, so those two must run in that order. The WebView
 * gets JavaScript, wide-viewport, overview and zoom settings before loadUrl is called with a fixed
 * address. Menu items for other screens start their activity and finish G.currentActivity; back
 * opens the menu when it is closed and leaves when it is open.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;

import guillotine.animation.GuillotineAnimation;

public class ActivityShowSite extends ActivityEnhance {

    private static final long RIPPLE_DURATION = 250;

    private Toolbar toolbar;
    private FrameLayout root;
    private View contentHamburger;
    /**
     * Shared by the menu click listeners and onBackPressed; assigned only at the end of
     * iinitializeMenu, so neither may run before onCreate has built the menu.
     */
    GuillotineAnimation menuControler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_site);
        mainFeature();
        iinitializeMenu();
        WebView webViewShowSite = (WebView)findViewById(R.id.webViewShowSite);

        // The query part is already percent-encoded, so the string goes to loadUrl unchanged.
        String url =
                "http://rahyafte.com/?s=%D8%A8%D9%87%D8%A7%D8%A6%DB%8C+%D8%AA%D8%A7%D8%B2%D9%87+%D9%85%D8%B3%D9%84%D9%85%D8%A7%D9%86";
        // Settings are applied before loadUrl so they govern the first load; overview mode with a
        // wide viewport starts the page zoomed out to fit the screen width.
        webViewShowSite.getSettings().setJavaScriptEnabled(true);
        webViewShowSite.getSettings().setLoadWithOverviewMode(true);
        webViewShowSite.getSettings().setUseWideViewPort(true);
        // Built-in zoom allows pinch zooming of the page.
        webViewShowSite.getSettings().setBuiltInZoomControls(true);
        webViewShowSite.getSettings().setPluginState(WebSettings.PluginState.ON);
        webViewShowSite.loadUrl(url);

    }

    private void mainFeature() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = (FrameLayout) findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);
        setSupportActionBar(toolbar);
        // A null title keeps the activity label off the toolbar.
        setTitle(null);
    }

    private void iinitializeMenu() {

        // Inflated without a parent and added to root, so the menu overlays the web content inside
        // the FrameLayout.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.menu_normal, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize = (ImageView) guillotineMenu.findViewById(R.id.imgStatusSize);
        // Sizes the spacer to the status-bar height so the menu items start below it.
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

        ImageView imgMore = (ImageView)guillotineMenu.findViewById(R.id.imgMore);
        TextView txtMore = (TextView) guillotineMenu.findViewById(R.id.txtMore);

        // Marks the site entry in yellow as the current screen.
        txtMore.setTextColor(G.resources.getColor(R.color.yellow));
        imgMore.setImageResource(R.mipmap.pic_site_yellow);

        // Each navigation item closes the menu, starts the target activity, then finishes
        // G.currentActivity so only the new screen remains.
        layoutPicShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menuControler.close();
                Intent intent = new Intent(G.currentActivity, ActivityPicShow.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });


        layoutBooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                Intent intent = new Intent(G.currentActivity, ActivityBooksList.class);
                G.currentActivity.startActivity(intent);
                G.currentActivity.finish();
            }
        });

        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();
                // Choosing the current screen only closes the menu and shows a long Snackbar that
                // its empty action still dismisses.
                Snackbar.make(root, R.string.in_activity, Snackbar.LENGTH_LONG)
                        .setAction(R.string.close_snack_bar, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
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

        // Links the menu view, its own hamburger, which closes it, and contentHamburger on the
        // toolbar, which opens it.
        GuillotineAnimation.GuillotineBuilder guill =
                new GuillotineAnimation.GuillotineBuilder(guillotineMenu,
                        guillotineMenu.
                                findViewById(R.id
                                        .guillotine_hamburger),
                        contentHamburger);
        // The menu starts closed, and unlike the picture screen nothing here opens it during
        // creation.
        guill.setStartDelay(RIPPLE_DURATION).
                setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true);

        menuControler = new GuillotineAnimation(guill);

    }

    @Override
    public void onBackPressed() {

        // Back with the menu open finishes G.currentActivity and runs the default handling; with
        // it closed, back only opens the menu.
        if (menuControler.isOpen()) {
            G.currentActivity.finish();
            super.onBackPressed();
        } else {
            menuControler.open();
        }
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
        // No item is handled here; selection is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
