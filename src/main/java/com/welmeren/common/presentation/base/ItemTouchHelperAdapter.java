package com.welmeren.common.presentation.base;

/**
 * A list adapter whose rows can be dismissed (the downloaded series page's delete).
 */
public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);
}
