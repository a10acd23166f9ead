/*
 * Drives the books screen over three catalogue rows, with the second book's file already present.
 * One row therefore shows the download button and another shows the share and open buttons.
 * Downloads run against Robolectric's DownloadManager shadow: the tests read the enqueued request,
 * set its sizes and status by hand, and idle the main looper past one poll so the screen's watcher
 * sees them. Some tests shrink the list to one row's height, to check that recycled rows and
 * downloads ending off the screen still show the right state. Share and open are checked through
 * the intents the screen starts.
 */
package activity;

import adapter.AdapterBooksList;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructBooks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    private ActivityBooksList screen;
    private RecyclerView list;

    @Before
    public void startWithTheSecondBookDownloaded() throws Exception {
        G.isFirstEnter = 1;
        // An empty file is enough for book 2 to count as downloaded, as the button checks below
        // show; the book folder already exists because G.onCreate made it.
        new File(G.DIR_APP + "/book/book_2.pdf").createNewFile();
        screen = ScreenHelper.start(ActivityBooksList.class);
        list = (RecyclerView) screen.findViewById(R.id.rcBookList);
    }

    /** The row of the list at position, newest book first. */
    private View row(int position) {
        // findViewByPosition returns null for a position that is not laid out, so an off-screen
        // row can be read only after scrolling back to it.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRowsComeNewestFirstWithTheirButtons() {
        // The three books appear in reverse order: book 3 first and book 1 last.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Third book", text(row(0), R.id.txtBookName));
        assertEquals("Third author", text(row(0), R.id.txtAuthorName));
        assertNotNull(((ImageView) row(0).findViewById(R.id.imgBookPic)).getDrawable());
        assertEquals("Second book", text(row(1), R.id.txtBookName));
        assertEquals("First book", text(row(2), R.id.txtBookName));

        // Book 3 has no file, so only download shows; book 2 has one, so download is gone and
        // share and open show.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imgDownload).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.imgOpen).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.imgDownload).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.imgOpen).getVisibility());
    }

    @Test
    public void withoutANetworkDownloadOnlySaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection; the click must then show
        // only the snackbar, with no dialog and no enqueued request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row(0).findViewById(R.id.imgDownload).performClick();
        assertEquals(screen.getString(R.string.check_cennection), ScreenHelper.snackbarText(screen));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void aDownloadMovesTheDialogAndItsSuccessFlipsTheRow() throws Exception {
        row(0).findViewById(R.id.imgDownload).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, downloads().getRequestCount());
        // Robolectric numbers the downloads from 0.
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(Uri.parse("http://localhost:8080/book/book_3.pdf"), shadowOf(request).getUri());
        // The destination is the book folder under DIR_APP, with the book's number in the file
        // name.
        assertEquals(Uri.fromFile(new File(G.DIR_APP + "/book/book_3.pdf")), shadowOf(request).getDestination());

        // With 80 of 200 bytes done, the next poll reports 80 * 100 / 200 = 40, and the dialog
        // shows that value.
        shadowOf(request).setTotalSize(200);
        shadowOf(request).setBytesSoFar(80);
        // 600 ms covers one 500 ms poll interval.
        ScreenHelper.idle(600);
        assertEquals(40, dialog.getProgress());

        // Success must close the dialog, flip row 0 to the downloaded buttons and report
        // completion in a snackbar.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ScreenHelper.idle(600);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, row(0).findViewById(R.id.imgDownload).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imgOpen).getVisibility());
        assertEquals(screen.getString(R.string.downloaded_completly), ScreenHelper.snackbarText(screen));
    }

    @Test
    public void aRowScrolledAwayAndReusedKeepsItsNewBooksButtons() throws Exception {
        showOneRow();
        // With no view cache, rows scrolled off go straight to the recycled pool, so row 0's view
        // is reused for another book.
        list.setItemViewCacheSize(0);
        row(0).findViewById(R.id.imgDownload).performClick();
        // Two list heights take the one-row list down to its last row, leaving row 0 off the
        // screen.
        list.scrollBy(0, 2 * list.getHeight());
        ScreenHelper.idle(100);
        // The download ends while its row is off the screen, so its success must not show on the
        // book that now uses the old view.
        shadowOf(downloads().getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ScreenHelper.idle(600);
        // The first book is not downloaded.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.imgDownload).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.imgOpen).getVisibility());
        list.scrollToPosition(0);
        ScreenHelper.idle(100);
        // Back at the top, row 0 is bound afresh and still shows open, so the success was kept for
        // book 3 itself and not only in its former view.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imgOpen).getVisibility());
    }

    @Test
    public void aDownloadEndingOffTheScreenStillSaysSo() throws Exception {
        showOneRow();
        row(0).findViewById(R.id.imgDownload).performClick();
        // Row 0 is off the screen when the download succeeds, yet the snackbar must still appear.
        list.scrollToPosition(2);
        ScreenHelper.idle(100);
        shadowOf(downloads().getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ScreenHelper.idle(600);
        assertEquals(screen.getString(R.string.downloaded_completly), ScreenHelper.snackbarText(screen));
    }

    @Test
    public void theDialogsButtonCancelsTheDownload() throws Exception {
        row(0).findViewById(R.id.imgDownload).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The negative button must remove the request from the DownloadManager and close the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenHelper.idle(100);
        assertEquals(0, downloads().getRequestCount());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDownloadedBookIsSharedAndOpenedFromItsFile() {
        // Both intents must carry the file URI of book 2's file in the book folder.
        Uri file = Uri.fromFile(new File(G.DIR_APP + "/book/book_2.pdf"));
        row(1).findViewById(R.id.imgShare).performClick();
        // Share goes through a chooser that wraps an ACTION_SEND carrying the file as its stream
        // extra.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(file, share.getParcelableExtra(Intent.EXTRA_STREAM));

        row(1).findViewById(R.id.imgOpen).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file, open.getData());
        // Open views the file with the PDF type.
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void theListViewAdapterFillsARow() {
        StructBooks book = new StructBooks();
        book.bookName = "A book";
        book.authorName = "An author";
        book.picCode = 1;
        ArrayList<StructBooks> books = new ArrayList<>();
        books.add(book);
        // The ListView adapter is exercised outside any screen with one book; picCode 1 must give
        // a non-null picture.
        View row = new AdapterBooksList(books).getView(0, null, new FrameLayout(screen));
        assertEquals("A book", text(row, R.id.txtBookName));
        assertEquals("An author", text(row, R.id.txtAuthorName));
        assertNotNull(((ImageView) row.findViewById(R.id.imgBookPic)).getDrawable());
    }

    /** Leaves the list room for one row, so that scrolling takes rows off the screen. */
    private void showOneRow() throws InterruptedException {
        // Setting the height and idling lets the new layout take effect before the test scrolls.
        list.getLayoutParams().height = row(0).getHeight();
        list.requestLayout();
        ScreenHelper.idle(100);
    }

    private ShadowDownloadManager downloads() {
        // The shadow keeps every enqueued request, numbered from 0, and a removed one no longer
        // counts.
        return shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
    }
}
