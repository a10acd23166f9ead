/*
 * Lists external sites and channels. onCreate sets up the toolbar and the slide-down menu and
 * shows an indefinite Snackbar hint. It then gives each of thirteen rows a click listener that
 * passes a fixed address to openLink. openLink wraps the address in an ACTION_VIEW intent and
 * starts it without finishing this screen. The menu follows the same pattern as the book list
 * screen, except that here the good-sites entry is highlighted and the Books entry navigates.
 * menuControler is assigned at the end of iinitializeMenu and read by the menu listeners and
 * onBackPressed.
 */
package activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import guillotine.animation.GuillotineAnimation;

public class ActivityGoodSites extends ActivityEnhance {


    private FrameLayout root;
    private View contentHamburger;
    private Toolbar toolbar;

    /**
     * Drives the slide-down menu. It is set once in iinitializeMenu and read by the menu listeners
     * and onBackPressed.
     */
    GuillotineAnimation menuControler;
    /**
     * Delay handed to the menu builder's setStartDelay.
     */
    private static final long RIPPLE_DURATION = 250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_site);
        // Must precede iinitializeMenu, which adds the menu to root and passes toolbar and
        // contentHamburger to the animation builder.
        mainFeature();
        iinitializeMenu();

        // Needs root, so it comes after mainFeature. LENGTH_INDEFINITE keeps the hint visible
        // until it is dismissed, for example by tapping the action. The empty action listener is
        // enough because tapping an action dismisses the Snackbar.
        Snackbar.make(root, R.string.click_to_open, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.close_snack_bar, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                .show();

        // These rows are looked up in the activity layout, not in the menu view. If an id were
        // missing, findViewById would return null and the matching setOnClickListener call below
        // would throw.
        ViewGroup layoutRahyafteSite = (ViewGroup) findViewById(R.id.layoutRahyafteSite);
        ViewGroup layoutBelmezoSite = (ViewGroup) findViewById(R.id.layoutBelmezoSite);
        ViewGroup layoutBahaTrueChannal = (ViewGroup) findViewById(R.id.layoutBahaTrueChannal);
        ViewGroup layoutNaghdBaha = (ViewGroup) findViewById(R.id.layoutNaghdBaha);
        ViewGroup layoutBahaTrueSite = (ViewGroup) findViewById(R.id.layoutBahaTrueSite);
        ViewGroup layoutBahaiatSite = (ViewGroup) findViewById(R.id.layoutBahaiatSite);
        ViewGroup layoutBahaeyatJaalBozorg = (ViewGroup) findViewById(R.id.layoutBahaeyatJaalBozorg);
        ViewGroup layoutPezhoheshDarBahaeyat = (ViewGroup) findViewById(R.id.layoutPezhoheshDarBahaeyat);
        ViewGroup layoutBahaismInIran = (ViewGroup) findViewById(R.id.layoutBahaismInIran);
        ViewGroup layoutJameBahaeyat = (ViewGroup) findViewById(R.id.layoutJameBahaeyat);
        ViewGroup layoutBankVideo = (ViewGroup) findViewById(R.id.layoutBankVideo);
        ViewGroup layoutNaghTakhasosiBahaeyat = (ViewGroup) findViewById(R.id.layoutNaghTakhasosiBahaeyat);
        ViewGroup layoutBarresiBahaeyat = (ViewGroup) findViewById(R.id.layoutBarresiBahaeyat);


        // Each row's listener only supplies an address. openLink does the intent building and
        // starting.
        layoutRahyafteSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://rahyafte.com/");

            }
        });


        layoutBelmezoSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://maker-site.example/");

            }
        });


        layoutBahaTrueChannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("https://telegram.me/joinchat/INVITE_HASH_1");

            }
        });


        // This row and layoutNaghTakhasosiBahaeyat pass the same address, each as its own literal,
        // so editing one leaves the other unchanged.
        layoutNaghdBaha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("https://telegram.me/naghdbahaiat");

            }
        });


        layoutBahaTrueSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://www.baharoom.ir/");

            }
        });


        layoutBahaiatSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://bahaiat.com/");

            }
        });


        layoutBahaeyatJaalBozorg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://telegram.me/example_channel");

            }
        });


        layoutPezhoheshDarBahaeyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("https://telegram.me/joinchat/INVITE_HASH_2");

            }
        });


        layoutBahaismInIran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://bahaismiran.com/");

            }
        });


        layoutJameBahaeyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://bahaei19.ir/");

            }
        });


        // Like every row here, the address is handed over exactly as written, including its scheme
        // and trailing slash.
        layoutBankVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("http://video-blog.example/");

            }
        });


        // Passes the same address as layoutNaghdBaha.
        layoutNaghTakhasosiBahaeyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("https://telegram.me/naghdbahaiat");

            }
        });

        // The last of the thirteen rows, and the final step of onCreate.
        layoutBarresiBahaeyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink("https://telegram.me/bahaee");
            }
        });


    }

    /**
     * Parses the text into a Uri and starts an ACTION_VIEW intent from this activity without
     * finishing it, so Back returns here. Uri.parse does not validate the text. If no installed
     * app can handle the intent, startActivity throws ActivityNotFoundException.
     */
    private void openLink(String address) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        startActivity(browserIntent);
    }


    private void mainFeature() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        root = (FrameLayout) findViewById(R.id.root);
        contentHamburger = findViewById(R.id.content_hamburger);
        setSupportActionBar(toolbar);
        // Blanks the action bar title so no text is drawn over the toolbar.
        setTitle(null);
    }


    private void iinitializeMenu() {
        // Inflated without a parent and added to root by hand, so the menu is layered over this
        // screen's content.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.menu_normal, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize = (ImageView) guillotineMenu.findViewById(R.id.imgStatusSize);
        // Sets the spacer image to the status-bar height so the menu entries start below the
        // status bar.
        imgStatusSize.getLayoutParams().height = getStatusBarHeight();

        ViewGroup layoutPicShow = (ViewGroup) guillotineMenu.findViewById(R.id.layoutPicShow);
        ViewGroup layoutBooks = (ViewGroup) guillotineMenu.findViewById(R.id.layoutBooks);
        ViewGroup layoutMore = (ViewGroup) guillotineMenu.findViewById(R.id.layoutMore);
        ViewGroup layoutAboutBelmezo = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutBelmezo);
        ViewGroup layoutAboutUs = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutUs);
        ViewGroup layoutGoodSite = (ViewGroup) guillotineMenu.findViewById(R.id.layoutGoodSite);

        ImageView imgGoodSite = (ImageView) guillotineMenu.findViewById(R.id.imgGoodSite);
        TextView txtGoodSite = (TextView) guillotineMenu.findViewById(R.id.txtGoodSite);
        // Marks the good-sites entry as current by tinting its label and icon yellow. Books keeps
        // its normal look and navigates like the other entries.
        txtGoodSite.setTextColor(G.resources.getColor(R.color.yellow));
        imgGoodSite.setImageResource(R.mipmap.pic_good_site_yellow);


        // Each navigating entry closes the menu, starts its target from G.currentActivity, then
        // finishes G.currentActivity.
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
                // Unlike on the book list screen, Books here starts ActivityBooksList, which loads
                // its rows in its own onCreate.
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


        // Selecting this screen's own entry only closes the menu and shows a long Snackbar, rather
        // than starting this activity again.
        layoutGoodSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuControler.close();

                Snackbar.make(root, R.string.in_activity, Snackbar.LENGTH_LONG)
                        .setAction(R.string.close_snack_bar, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                        .show();

            }
        });

        // Built after all listeners, which read menuControler only when clicked, so it is always
        // assigned before any click. The builder gets the menu's hamburger view, the toolbar's
        // hamburger and the toolbar, plus the start delay and a closed-on-start flag.
        GuillotineAnimation.GuillotineBuilder guill = new GuillotineAnimation.GuillotineBuilder(guillotineMenu,
                guillotineMenu.findViewById(R.id.guillotine_hamburger),
                contentHamburger)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar)
                .setClosedOnStart(true);
        menuControler = new GuillotineAnimation(guill);
    }


    @Override
    public void onBackPressed() {

        // While the menu is closed, Back opens it. While it is open, Back finishes
        // G.currentActivity and then runs the default back handling.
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the about column of the row whose id is 2, or null when no row matches. If several
     * rows matched, the loop would keep the value from the last one read.
     */
    private String getAboutUsFromSQL() {
        String about = null;
        Cursor cursor = G.dataBase.rawQuery("SELECT * FROM about WHERE id='2' ORDER BY id DESC", null);
        while (cursor.moveToNext()) {

            about = cursor.getString(cursor.getColumnIndex("about"));


        }
        // Closed once the loop ends, before the value is returned.
        cursor.close();

        return about;
    }


}
