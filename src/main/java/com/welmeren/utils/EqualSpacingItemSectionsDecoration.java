/*
 * Gives grid-style RecyclerView items the same margin on every side, so neighbouring grid cells
 * are separated by the full spacing. The adapter's view type for each item, read as a DisplayType,
 * decides whether any offset is applied.
 */
package com.welmeren.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.models.DisplayType;

import uk.selrivik.app.R;

public class EqualSpacingItemSectionsDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {

        int position = parent.getLayoutManager().getPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(position);

        // The view type is used directly as an index into DisplayType.values(), so the adapter
        // must return that enum's ordinals. Other types keep zero offsets.
        switch (DisplayType.values()[itemViewType]) {
            case LARGE_GRID:
            case SMALL_GRID:
            case LARGE_GRID_2x3:
            case SMALL_GRID_2x3:
                Resources resources = view.getResources();
                applyHalfSpacing(outRect,
                        resources.getDimensionPixelSize(R.dimen.spacing_medium));
                break;
            default:
                //do nothing
        }
    }

    private void applyHalfSpacing(Rect outRect, int spacing) {
        // Each side gets half, so two adjacent cells add up to one full gap. For example, 16px
        // gives 8px per side, and 15px rounds down to 7px.
        int halfSpacing = spacing / 2;
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
        outRect.bottom = halfSpacing;
        outRect.top = halfSpacing;
    }
}
