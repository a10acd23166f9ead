/*
 * Shows the same book records and row layout in an ArrayAdapter, filling only the name, author and
 * cover. The download, share and open buttons in the layout are never touched here. getView
 * inflates a row only when no recycled view is given and stores a ViewHolder in that row's tag. On
 * reuse it reads the holder back, and fill rebinds it to the new record.
 */
package adapter;

import activity.G;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructBooks;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AdapterBooksList extends ArrayAdapter<StructBooks> {

    public AdapterBooksList(ArrayList<StructBooks> array) {
        // ArrayAdapter uses the given list directly as its data, with G.context supplying the
        // context.
        super(G.context, R.layout.adapter_books_list, array);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StructBooks item = getItem(position);
        ViewHolder holder;
        View row = convertView;
        // convertView is null when there is no row to recycle. Only then is a row inflated and its
        // holder attached as the tag that later calls read back.
        if (convertView == null) {
            row = G.inflater.inflate(R.layout.adapter_books_list, parent, false);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.fill(this, item, position);
        return row;
    }

    private static class ViewHolder {
        public ViewGroup layoutRoot;
        public ImageView imgBookPic;
        public TextView txtAuthorName;
        public TextView txtBookName;

        public ViewHolder(View view) {
            layoutRoot = (ViewGroup) view.findViewById(R.id.layoutRoot);
            imgBookPic = (ImageView) view.findViewById(R.id.imgBookPic);
            txtAuthorName = (TextView) view.findViewById(R.id.txtAuthorName);
            txtBookName = (TextView) view.findViewById(R.id.txtBookName);
        }

        public void fill(ArrayAdapter<StructBooks> adapter, final StructBooks item, int position) {

            txtAuthorName.setText("" + item.authorName);
            txtBookName.setText("" + item.bookName);
            // The cover is decoded again on every getView call, with no caching.
            imgBookPic.setImageBitmap(getBitmapFromAsset(item.picCode));
        }

        /**
         * Uses the same asset path rule as the RecyclerView adapter: picCode 3 gives
         * books/image_3.jpg. On an IOException it prints the trace and returns null.
         */
        private Bitmap getBitmapFromAsset(int picCode) {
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
    }
}
