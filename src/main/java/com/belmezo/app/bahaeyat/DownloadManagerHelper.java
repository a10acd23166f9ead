/*
 * A chain of setters configures one DownloadManager request. startDownload then enqueues it and
 * starts a Runnable on G.HANDLER that polls the download's row every 500 ms. Each poll reports a
 * percentage to the progress listener, calls the complete listener once on success and stops, and
 * stops quietly if the download has failed or is gone. The id listener, and the progress and
 * complete listeners a download reaches, are called without a null check, so they must be set
 * before startDownload. cancelDownload stops the polling before it removes the download.
 */
package com.belmezo.app.bahaeyat;

import activity.G;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads one file through Android's DownloadManager into a folder of the external storage,
 * and reports its id, its progress and its completion on the main thread.
 */
public class DownloadManagerHelper {

    /**
     * Milliseconds between polls; the tests idle 600 ms so that exactly one poll has run.
     */
    private static final long WATCH_INTERVAL = 500;

    private final DownloadManager downloadManager;
    private final DownloadManager.Request request;
    private final String folder;
    private GetDownloadIdListener downloadIdListener;
    private DownloadCompleteListener downloadCompleteListener;
    private DownloadProgressListener downloadProgressListener;
    /**
     * Set by startDownload; every poll queries this id.
     */
    private long downloadId;

    public interface GetDownloadIdListener {
        void getDownloadID(long value);
    }

    public interface DownloadCompleteListener {
        void onDownloadComplete();
    }

    public interface DownloadProgressListener {
        void onDownloadProgressListener(int percent);
    }

    /**
     * Prepares a download of address into folder, a path under the external storage.
     */
    public DownloadManagerHelper(Context context, String address, String folder) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(Uri.parse(address));
        this.folder = folder;
    }

    public DownloadManagerHelper showNotificationProgress() {
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        return this;
    }

    public DownloadManagerHelper setDownloadFileName(String fileName) {
        // folder and fileName are joined as they are under the external storage root, so folder
        // must end with a separator: folder "/a/" with "book_3.pdf" gives <root>/a/book_3.pdf.
        File file = new File(Environment.getExternalStorageDirectory(), folder + fileName);
        request.setDestinationUri(Uri.fromFile(file));
        return this;
    }

    public DownloadManagerHelper setNotificationTitle(String title) {
        request.setTitle(title);
        return this;
    }

    public DownloadManagerHelper setNotificationDescription(String description) {
        request.setDescription(description);
        return this;
    }

    public DownloadManagerHelper setdownloadIdListener(GetDownloadIdListener listener) {
        downloadIdListener = listener;
        return this;
    }

    public DownloadManagerHelper setDownloadCompleteListener(DownloadCompleteListener listener) {
        downloadCompleteListener = listener;
        return this;
    }

    public DownloadManagerHelper setDownloadProgressListener(DownloadProgressListener listener) {
        downloadProgressListener = listener;
        return this;
    }

    /**
     * Enqueues the request, hands its id to the id listener, and watches it until it succeeds or
     * is gone.
     */
    public void startDownload() {
        downloadId = downloadManager.enqueue(request);
        downloadIdListener.getDownloadID(downloadId);
        // post rather than a direct run makes the first poll, and so every listener call after it,
        // run on the main thread after startDownload returns.
        G.HANDLER.post(watcher);
    }

    public void cancelDownload(long id) {
        // Removing the callback first keeps a pending poll from running against a download that is
        // being removed.
        G.HANDLER.removeCallbacks(watcher);
        downloadManager.remove(id);
    }

    private final Runnable watcher = new Runnable() {
        @Override
        public void run() {
            Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
            // An empty cursor means the download no longer exists, for example after remove, so
            // polling stops without calling any listener.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            cursor.close();
            // Success ends polling after a single call to the complete listener, with no final
            // 100% progress report.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                downloadCompleteListener.onDownloadComplete();
                return;
            }
            if (status == DownloadManager.STATUS_FAILED) {
                return;
            }
            // The total is -1 until the size is known; skipping that case avoids a division by
            // zero or a negative percentage. The product is taken in long before dividing, so 80
            // of 200 bytes gives 80 * 100 / 200 = 40.
            if (total > 0) {
                downloadProgressListener.onDownloadProgressListener((int) (done * 100 / total));
            }
            // Pending, running and paused downloads poll again; this is the only place the loop
            // goes on.
            G.HANDLER.postDelayed(this, WATCH_INTERVAL);
        }
    };
}
