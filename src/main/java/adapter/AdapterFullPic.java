/*
 * Adapts a list of StructPic to rows, each an ImageView showing the bitmap decoded from the asset
 * path in the item's address, such as pic/Image_1.jpg. Rows are reused through convertView, and
 * the picture is read and decoded again on every getView call.
 */
package adapter;

import activity.G;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belmezo.app.bahaeyat.R;
import com.belmezo.app.bahaeyat.StructPic;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Adapter for the picture list: each row shows the picture read from the assets at the item's
 * address.
 */
public class AdapterFullPic extends BaseAdapter {

    private ArrayList<StructPic> items;

    /**
     * Keeps the caller's list by reference, so the list refilled in place is what the adapter
     * shows.
     */
    public AdapterFullPic(ArrayList<StructPic> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StructPic getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only a missing row is inflated; a reused row keeps its view and gets only a new picture.
        if (row == null) {
            row = G.inflater.inflate(R.layout.adapter_full_pic, parent, false);
        }
        ImageView imgPic = (ImageView) row.findViewById(R.id.imgPic);
        try {
            InputStream istr = G.context.getAssets().open(getItem(position).address);
            imgPic.setImageBitmap(BitmapFactory.decodeStream(istr));
            istr.close();
        } catch (IOException e) {
            // An asset that cannot be opened leaves the row as it was, possibly with the picture
            // of a recycled row.
            e.printStackTrace();
        }
        return row;
    }
}
