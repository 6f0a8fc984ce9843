/*
 * Sets RecyclerView item offsets: half the spacing on every side for a plain list, or offsets that
 * depend on the item's column when a span count above zero is given.
 */
package com.welmeren.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public int spanCount;

    public EqualSpacingItemDecoration(int spacing) {
        // A span count of -1 selects the non-grid branch in getItemOffsets.
        this(spacing, -1);
    }

    public EqualSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spanCount > 0) {
            int position = parent.getChildAdapterPosition(view);
            // Example with spanCount 3 and spacing 16: position 4 has 4 % 3 = 1, which is not 0
            // and not 2, so left is 8.
            outRect.left = position % spanCount == 0 || position % spanCount == spanCount - 1 ? 0 : spacing / 2;
            // With spanCount 3 and spacing 16, column 0 gets right 16, column 1 gets right 8 and
            // the last column gets 0; with spanCount 1 every item is in the last column, so left
            // and right are both 0.
            outRect.right = position % spanCount != spanCount - 1 ? position % spanCount == 0 ? spacing : spacing / 2 : 0;
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;
        }
    }
}
