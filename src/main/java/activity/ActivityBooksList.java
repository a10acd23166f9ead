/*
 * Shows the book list. onCreate looks up the toolbar views, builds a slide-down navigation menu
 * over the root layout, and attaches a vertical RecyclerView adapter to myList. It then fills
 * myList from the bahaeyat table. Each row becomes a StructBooks whose downloaded flag depends on
 * whether a matching PDF exists under G.DIR_APP. The menu listeners and onBackPressed all use
 * menuControler, which is assigned only at the end of iinitializeMenu, so they depend on onCreate
 * having called that method.
 */
package activity;

import adapter.AdapterBookListRc;
import adapter.AdapterBooksList;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructBooks;

import guillotine.animation.GuillotineAnimation;

import java.io.File;
import java.util.ArrayList;

public class ActivityBooksList extends ActivityEnhance {

    private FrameLayout root;
    private View contentHamburger;
    private Toolbar toolbar;


    /**
     * Drives the slide-down menu. It is set once in iinitializeMenu and read by every menu
     * listener and by onBackPressed.
     */
    GuillotineAnimation menuControler;
    /**
     * Delay handed to the menu builder's setStartDelay. The good-sites and test screens use the
     * same value of 250.
     */
    private static final long RIPPLE_DURATION = 250;

    private ListView lstBook;

    /**
     * Rows shown by the RecyclerView. readFromDataBase clears and refills this list in place
     * rather than replacing it.
     */
    private ArrayList<StructBooks> myList = new ArrayList<>();

    private AdapterBooksList adapterList;


    private RecyclerView rcBookList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books_list);

        // mainFeature must run before iinitializeMenu. The menu is added to root, and its
        // animation needs toolbar and contentHamburger, all of which mainFeature looks up.
        mainFeature();

        iinitializeMenu();

        rcBookList = (RecyclerView) findViewById(R.id.rcBookList);
        // Declares that adapter changes never change the RecyclerView's own size, so it can skip
        // re-measuring itself on updates.
        rcBookList.setHasFixedSize(true);

        LinearLayoutManager managerBooks = new LinearLayoutManager(G.context);
        managerBooks.setOrientation(LinearLayoutManager.VERTICAL);
        rcBookList.setLayoutManager(managerBooks);
        AdapterBookListRc adapterBooks = new AdapterBookListRc(myList);
        rcBookList.setAdapter(adapterBooks);

        // Runs synchronously inside onCreate, after the adapter is attached, so myList holds its
        // rows before the first layout pass.
        readFromDataBase();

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
        // Inflated without a parent and then added to root by hand, so the menu is layered over
        // the content inside the FrameLayout.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.menu_normal, null);
        root.addView(guillotineMenu);
        ImageView imgStatusSize = (ImageView) guillotineMenu.findViewById(R.id.imgStatusSize);
        // Sets the spacer image to the status-bar height, which pushes the menu entries below the
        // status bar.
        imgStatusSize.getLayoutParams().height = getStatusBarHeight();

        ViewGroup layoutPicShow = (ViewGroup) guillotineMenu.findViewById(R.id.layoutPicShow);
        ViewGroup layoutBooks = (ViewGroup) guillotineMenu.findViewById(R.id.layoutBooks);
        ViewGroup layoutMore = (ViewGroup) guillotineMenu.findViewById(R.id.layoutMore);
        ViewGroup layoutAboutBelmezo = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutBelmezo);
        ViewGroup layoutAboutUs = (ViewGroup) guillotineMenu.findViewById(R.id.layoutAboutUs);
        ViewGroup layoutGoodSite = (ViewGroup) guillotineMenu.findViewById(R.id.layoutGoodSite);

        ImageView imgBooks = (ImageView) guillotineMenu.findViewById(R.id.imgBooks);
        TextView txtBooks = (TextView) guillotineMenu.findViewById(R.id.txtBooks);
        // Marks Books as the current entry by tinting its label and icon yellow.
        txtBooks.setTextColor(G.resources.getColor(R.color.yellow));
        imgBooks.setImageResource(R.mipmap.pic_book_yellow);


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

        // Books is this screen, so it only shows a long Snackbar and starts no activity. The empty
        // action listener is enough, because tapping a Snackbar action dismisses it.
        layoutBooks.setOnClickListener(new View.OnClickListener() {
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

        // Built last, because the listeners above read menuControler only when clicked, so this
        // assignment precedes any click. The builder gets the menu's own hamburger view, the
        // toolbar's hamburger and the toolbar, plus a start delay of RIPPLE_DURATION and a
        // closed-on-start flag.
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

        // Back works in two steps. While the menu is closed, a press opens it. While it is open, a
        // press finishes G.currentActivity and then runs the default back handling.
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

    private void fake() {
        myList.clear();
        for (int i = 0; i < 150; i++) {
            StructBooks data = new StructBooks();

            data.bookName = "Lesson _ " + i;
            data.authorName = "good _ " + i;
            data.picCode = i * 3;
            myList.add(data);
            adapterList.notifyDataSetChanged();
        }


    }

    private void readFromDataBase() {
        // Cleared first so that a repeated call replaces the rows instead of appending duplicates.
        myList.clear();
        // Ordering by id descending puts the highest id at index 0 of myList. With no rows, the
        // loop never runs and myList stays empty.
        Cursor cursor = G.dataBase.rawQuery("SELECT * FROM bahaeyat ORDER BY id DESC", null);

        while (cursor.moveToNext()) {


            StructBooks data = new StructBooks();
            // Columns are found by name, so the order of columns returned by SELECT * does not
            // matter, but each named column must exist.
            data.picCode = cursor.getInt(cursor.getColumnIndex("pic_code"));
            data.downloadAddress = cursor.getString(cursor.getColumnIndex("download_address"));
            data.bookName = cursor.getString(cursor.getColumnIndex("book_name"));
            data.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
            data.authorName = cursor.getString(cursor.getColumnIndex("author_name"));
            // Stores 1 or 0 from chechSDCard, using the file name read on the line above.
            data.downloaded = chechSDCard(data.fileName);
            // Every row starts with downloadId 0.
            data.downloadId = 0;
            myList.add(data);


        }


        // Closed after the loop to release the cursor.
        cursor.close();
    }


    private int chechSDCard(String fileName) {
        // Builds G.DIR_APP + "/book/" + fileName + ".pdf", so fileName "x" checks x.pdf in the
        // book folder. A null fileName is concatenated as the text null, which checks null.pdf.
        File file = new File(G.DIR_APP + "/book/" + fileName + ".pdf");
        if (file.exists())
            return 1;
        else return 0;

    }


}
