package com.zendevia.shopping.internal.productdetails

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a row into view, aligned as [snapPreference] says (-1: to the top). */
internal class PositionSmoothScroller(context: Context, private val snapPreference: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = snapPreference
}
