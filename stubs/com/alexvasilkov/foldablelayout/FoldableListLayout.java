// Stand-in for the foldable-layout library's FoldableListLayout, which is not served here: it
// shows the adapter's views one after another in Android's own ListView, without the folding.
package com.alexvasilkov.foldablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FoldableListLayout extends ListView {

    /**
     * Only the layout-inflation constructor is given, unlike the library class, which also has
     * Context-only and style-attribute constructors.
     */
    public FoldableListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
