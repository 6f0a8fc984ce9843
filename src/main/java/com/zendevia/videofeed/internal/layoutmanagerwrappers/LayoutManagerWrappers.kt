package com.zendevia.videofeed.internal.layoutmanagerwrappers

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The feed's layout managers. They run no predictive item animations: the loading item that
 * comes and goes with the list would make the pre-layout positions disagree with the adapter.
 */
internal class GridLayoutManagerWrapper(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}

internal class LinearLayoutManagerWrapper(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
