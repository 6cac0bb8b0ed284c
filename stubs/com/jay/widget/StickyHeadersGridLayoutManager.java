// Stand-in for the sticky-headers library's StickyHeadersGridLayoutManager: a plain
// GridLayoutManager; header items are laid out like any other item and are not drawn sticky.
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersGridLayoutManager<T extends RecyclerView.Adapter<?>> extends GridLayoutManager {

    public StickyHeadersGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
