/*
 * Extends RecyclerView with two behaviours. The first is an optional extra layout pass after each
 * layout request, switched on by an application meta-data flag read once per instance. The second
 * is a smooth scroll that moves a given child's center to this view's center, on an axis chosen by
 * the layout manager. A remembered last target stops a repeat scroll to the same view.
 */
package com.zendevia.videofeed

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.utility.getApplicationInfoCompat

/**
 * RecyclerView that, when enabled through the "Firework:RecyclerViewRequestLayoutEnable"
 * manifest meta-data, runs a layout pass right after each layout request.
 */
open class FireworkRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private var requestedLayoutEnable = getRequestedLayoutEnable()

    private var lastCenteredView: View? = null

    /**
     * A missing metaData bundle and an absent key both give false.
     */
    private fun getRequestedLayoutEnable(): Boolean {
        return (context.applicationContext.getApplicationInfoCompat(PackageManager.GET_META_DATA).metaData?.get("Firework:RecyclerViewRequestLayoutEnable") as Boolean?) ?: false
    }

    /**
     * Gives the horizontal distance from this view's center to the child's center. For example, a
     * width of 1080 gives a center of 540, and a child at x 600 that is 200 wide has a center of
     * 700, so the result is 160, a scroll to the right. Fractions are truncated.
     */
    private fun getXOffsetFromCenter(view: View): Int {
        val center = width / 2
        val viewCenter = view.x + view.width / 2

        return (viewCenter - center).toInt()
    }

    private fun getYOffsetFromCenter(view: View): Int {
        val center = height / 2
        val viewCenter = view.y + view.height / 2

        return (viewCenter - center).toInt()
    }

    override fun requestLayout() {
        super.requestLayout()
        if (requestedLayoutEnable) {
            with(this) {
                // The flag stays cleared until the posted block runs, so several requests in one
                // frame queue only one extra pass.
                requestedLayoutEnable = false
                // Lay out the view directly once the request has been queued.
                post {
                    requestedLayoutEnable = true
                    layout(left, top, right, bottom)
                    onLayout(false, left, top, right, bottom)
                }
            }
        }
    }

    fun smoothScrollToViewToCenter(view: View) {
        if (lastCenteredView != view) {
            // The view is stored before the layout manager is checked, so it is remembered even
            // when no scroll happens.
            lastCenteredView = view
            layoutManager?.let {
                // GridLayoutManager extends LinearLayoutManager, so it must be tested first. Grids
                // scroll on both axes, linear lists only along their orientation, and other
                // managers not at all.
                when (it) {
                    is GridLayoutManager -> {
                        smoothScrollBy(getXOffsetFromCenter(view), getYOffsetFromCenter(view))
                    }

                    is LinearLayoutManager -> {
                        if (it.orientation == LinearLayoutManager.HORIZONTAL) {
                            smoothScrollBy(getXOffsetFromCenter(view), 0)
                        } else {
                            smoothScrollBy(0, getYOffsetFromCenter(view))
                        }
                    }
                }
            }
        }
    }
}
