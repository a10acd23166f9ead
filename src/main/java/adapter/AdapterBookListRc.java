/*
 * Binds a list of book records into RecyclerView rows, showing each book's name, author and a
 * cover decoded from a bundled asset. A row whose book is not marked downloaded shows only a
 * download button. That button checks for an active network, opens a progress dialog that cannot
 * be canceled, and starts a DownloadManagerHelper download. The download's listeners store its id,
 * feed progress into the dialog, and on completion mark the record downloaded and rebind its row.
 * Downloaded rows show share and open buttons instead, and both hand the book's PDF path under
 * G.DIR_APP to another activity.
 */
package adapter;

import activity.G;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.DownloadManagerHelper;
import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructBooks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AdapterBookListRc extends RecyclerView.Adapter<AdapterBookListRc.AdapterPersonsCompleteViewHolder> {

    /**
     * Holds the caller's list. Rows read it by position, and the completion listener finds a
     * book's current row with indexOf. Because StructBooks defines no equals, indexOf matches the
     * very same object, not an equal-looking one.
     */
    private ArrayList<StructBooks> items = new ArrayList<StructBooks>();
    private int dPercent = 200;

    /**
     * Looks up the row's views once, when the row is inflated, so later binds reuse them. All
     * seven ids come from R.layout.adapter_books_list.
     */
    public static class AdapterPersonsCompleteViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup layoutRoot;
        public ImageView imgBookPic;
        public ImageView imgDownload;
        public ImageView imgShare;
        public ImageView imgOpen;
        public TextView txtAuthorName;
        public TextView txtBookName;

        public AdapterPersonsCompleteViewHolder(View view) {
            super(view);
            layoutRoot = (ViewGroup) view.findViewById(R.id.layoutRoot);
            imgBookPic = (ImageView) view.findViewById(R.id.imgBookPic);
            imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
            imgShare = (ImageView) view.findViewById(R.id.imgShare);
            imgOpen = (ImageView) view.findViewById(R.id.imgOpen);
            txtAuthorName = (TextView) view.findViewById(R.id.txtAuthorName);
            txtBookName = (TextView) view.findViewById(R.id.txtBookName);
        }
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list are
     * what the adapter shows.
     */
    public AdapterBookListRc(ArrayList<StructBooks> names) {
        items = names;
    }

    @Override
    public AdapterPersonsCompleteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params from the XML are applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_books_list, viewGroup, false);
        return new AdapterPersonsCompleteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterPersonsCompleteViewHolder holder, int position) {
        // Declared final so the click listeners below can capture it. They act on this record
        // object rather than on the position, which can change later.
        final StructBooks item = items.get(position);
        dPercent = 200;
        holder.txtAuthorName.setText("" + item.authorName);
        holder.txtBookName.setText("" + item.bookName);
        // downloaded works as a flag: 0 shows only the download button, and any other value shows
        // share and open. Both branches set all three buttons because a recycled row may still
        // carry the other state.
        if (item.downloaded == 0) {
            holder.imgDownload.setVisibility(View.VISIBLE);
            holder.imgShare.setVisibility(View.GONE);
            holder.imgOpen.setVisibility(View.GONE);
        } else {
            holder.imgDownload.setVisibility(View.GONE);
            holder.imgShare.setVisibility(View.VISIBLE);
            holder.imgOpen.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, replacing the one left from the row's previous
        // book.
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    // Being non-cancelable, the dialog ignores back and outside taps. It closes
                    // only from the completion listener or from its negative button.
                    final ProgressDialog mProgressDialog = new ProgressDialog(G.currentActivity);
                    mProgressDialog.setMessage(G.currentActivity.getResources().getString(R.string.complete_downloading_comment) + " " + item.bookName + " . " + G.currentActivity.getResources().getString(R.string.please_wait));
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(false);
                    // The builder chain sets everything before startDownload runs at the end of
                    // this handler. The file is saved as "/" + fileName + ".pdf" in the relative
                    // folder given here, for example fileName "b1" gives /b1.pdf. The download
                    // also shows its own notification progress.
                    final DownloadManagerHelper downloadManager = new DownloadManagerHelper(G.currentActivity, item.downloadAddress,
                            "android/data/com.belmezo.app.bahaeyat/book")
                            .showNotificationProgress().setDownloadFileName("/" + item.fileName + ".pdf")
                            .setNotificationTitle(G.currentActivity.getResources().getString(R.string.complete_downloading_comment) + " " + item.bookName)
                            .setNotificationDescription(G.currentActivity.getResources().getString(R.string.short_downloading_comment))
                            .setdownloadIdListener(new DownloadManagerHelper.GetDownloadIdListener() {
                                @Override
                                public void getDownloadID(long value) {
                                    Log.i("LOG ", " value  id is : " + value);
                                    // Kept on the record so the dialog's negative button can
                                    // cancel this exact download later.
                                    item.downloadId = value;
                                    Log.i("LOG ", " value  id is : " + item.downloadId);
                                }
                            })
                            .setDownloadCompleteListener(new DownloadManagerHelper.DownloadCompleteListener() {
                                @Override
                                public void onDownloadComplete() {
                                    mProgressDialog.dismiss();
                                    // Marking the item and rebinding its position shows share
                                    // and open on whichever row holds this book now; the holder
                                    // captured here may hold another book, or none.
                                    item.downloaded = 1;
                                    notifyItemChanged(items.indexOf(item));
                                    // The snackbar is anchored to the activity's content view
                                    // rather than to a row. Its action has an empty handler, so
                                    // tapping it only closes the snackbar.
                                    Snackbar.make(G.currentActivity.findViewById(android.R.id.content), R.string.downloaded_completly, Snackbar.LENGTH_LONG)
                                            .setAction(R.string.close_snack_bar, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).setActionTextColor(G.resources.getColor(android.R.color.holo_red_light)).show();
                                    dPercent = 200;
                                }
                            })
                            .setDownloadProgressListener(new DownloadManagerHelper.DownloadProgressListener() {
                                @Override
                                public void onDownloadProgressListener(int percent) {
                                    dPercent = 1;
                                    // percent goes straight into the dialog's bar, whose default
                                    // maximum is 100.
                                    mProgressDialog.setProgress(percent);
                                }
                            });
                    mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, G.resources.getString(R.string.close_snack_bar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancels by the id that getDownloadID stored on the record, then
                            // closes the dialog itself.
                            downloadManager.cancelDownload(item.downloadId);
                            mProgressDialog.dismiss();
                        }
                    });
                    mProgressDialog.show();
                    downloadManager.startDownload();
                } else {
                    // With no active network nothing starts, and a short snackbar is shown on this
                    // row only.
                    Snackbar.make(holder.layoutRoot, R.string.check_cennection, Snackbar.LENGTH_SHORT).setAction(R.string.check_cennection, null).setActionTextColor(G.resources.getColor(android.R.color.holo_red_light)).show();
                }
            }
        });

        // The cover is decoded on the calling thread on every bind. If the asset is missing,
        // getBitmapFromAsset returns null, which clears the image.
        holder.imgBookPic.setImageBitmap(getBitmapFromAsset(item.picCode));
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
                shareIntent.putExtra(Intent.EXTRA_TEXT, G.currentActivity.getResources().getString(R.string.get_from_bahaeyat));
                // The path is built from G.DIR_APP, for example fileName "b1" gives
                // G.DIR_APP/book/b1.pdf.
                Uri uri = Uri.fromFile(new File(G.DIR_APP + "/book/" + item.fileName + ".pdf"));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("application/pdf");
                // Lets the app that receives the share read the attached file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                G.currentActivity.startActivity(Intent.createChooser(shareIntent, "send with"));
            }
        });
        holder.imgOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(G.DIR_APP + "/book/" + item.fileName + ".pdf");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                G.currentActivity.startActivity(intent);
            }
        });

    }

    /**
     * Returns true when any network is active. It does not check that the internet can actually be
     * reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) G.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * If the asset cannot be opened, the exception is printed and no bitmap is returned.
     */
    private Bitmap getBitmapFromAsset(int picCode) {
        // picCode 7 gives books/image_7.jpg inside the app's assets.
        String address = "books/image_" + picCode + ".jpg";
        AssetManager assetManager = G.context.getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(address);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so rows follow its current size.
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


}
