package com.zendevia.uikit.util.impressions

import android.view.View

/** A visible item counts for impressions only once every criterion says it is ready. */
fun interface ItemViewReadyCriterion {
    fun isItemViewReady(itemView: View): Boolean
}
