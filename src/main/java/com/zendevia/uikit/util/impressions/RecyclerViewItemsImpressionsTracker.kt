/*
 * Reports which adapter positions of a RecyclerView made an impression, meaning they stayed
 * visible for impressionMillis after scrolling stopped. Scroll events drive the flow: going idle
 * starts the ImpressionTimer, and any other scroll state cancels it. When the timer fires,
 * notifyImpressions checks the ready criteria, collects the visible positions, passes them to the
 * listener, and retries later if any item is not ready. init or initWithOutSchedule must run
 * first, because every check does nothing while recyclerView is null. destroy detaches the tracker
 * and cancels the pending timer.
 */
package com.zendevia.uikit.util.impressions

import android.graphics.Rect
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.zendevia.common.getActivity

/**
 * impressionVisibilityPercentage is a 0–100 share of an edge-row item's width or height.
 * impressionTimer is shared by every scheduling path, and any cancelRecord call stops whichever
 * check is pending.
 */
class RecyclerViewItemsImpressionsTracker(
    private val impressionVisibilityPercentage: Int,
    private val impressionMillis: Long,
    private val impressionTimer: ImpressionTimer
) : RecyclerView.OnScrollListener() {

    private val itemReadyCriteria = mutableSetOf<ItemViewReadyCriterion>()

    private var recyclerView: RecyclerView? = null
    private var onImpressionListener: ImpressionsListener? = null
    private var ignoreIfLessThanHalfVisible: Boolean = false
    /**
     * Used only to decide which positions form the first and last rows. It is 1 for any non-grid
     * layout manager.
     */
    private var columnCount = 1

    fun interface ImpressionsListener {
        fun onImpressionReceived(impressionItems: Set<Int>)
    }

    /**
     * Attaches the tracker to the [RecyclerView] and schedules the first impressions check.
     *
     * @param recyclerView - to track for impressions
     * @param itemReadyCriteria - criteria the visible items have to meet before impressions are reported
     * @param ignoreIfLessThanHalfVisible - if true, impressions are only reported once the middle of the [RecyclerView] is within the screen height
     * @param impressionsListener - listener notified with the positions of the items that made an impression
     */
    fun init(
        recyclerView: RecyclerView,
        itemReadyCriteria: List<ItemViewReadyCriterion> = emptyList(),
        ignoreIfLessThanHalfVisible: Boolean = false,
        impressionsListener: ImpressionsListener
    ) {
        initWithOutSchedule(
            recyclerView = recyclerView,
            itemReadyCriteria = itemReadyCriteria,
            ignoreIfLessThanHalfVisible = ignoreIfLessThanHalfVisible,
            impressionsListener = impressionsListener
        )
        // The first check is scheduled only after the tracker state is set, because
        // scheduleImpressionsCheck does nothing while recyclerView is null.
        scheduleImpressionsCheck()
    }

    fun initWithOutSchedule(
        recyclerView: RecyclerView,
        itemReadyCriteria: List<ItemViewReadyCriterion> = emptyList(),
        ignoreIfLessThanHalfVisible: Boolean = false,
        impressionsListener: ImpressionsListener
    ) {
        recyclerView.addOnScrollListener(this)
        this.recyclerView = recyclerView
        // The span count is read once here, so a later change to the span count or the layout
        // manager is not seen until init runs again.
        columnCount = when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            else -> 1
        }
        // Clearing before adding makes a repeated init replace the earlier criteria rather than
        // add to them.
        this.itemReadyCriteria.clear()
        this.itemReadyCriteria.addAll(itemReadyCriteria)
        this.ignoreIfLessThanHalfVisible = ignoreIfLessThanHalfVisible
        this.onImpressionListener = impressionsListener
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only an idle list gets a timed check. Dragging or settling cancels it, so an item must
        // stay still on screen for impressionMillis before it is reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            impressionTimer.startRecord(impressionMillis) {
                notifyImpressions()
            }
        } else {
            cancelImpressionsCheck()
        }
    }

    private fun notifyImpressions() {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this cast. Other layout
        // managers make the check do nothing.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (recyclerView != null && layoutManager != null && recyclerView?.isAttachedToWindow == true) {
            val hasItemsThatAreNotReady = hasItemsThatAreNotReady(layoutManager)
            val impressionItems = getViewPortItemsPositions()
            // One item that is not ready holds back the report for every visible item. When all
            // items are ready, an empty result is dropped and no retry is scheduled.
            if (impressionItems.isNotEmpty() && !hasItemsThatAreNotReady) {
                onImpressionListener?.onImpressionReceived(impressionItems = impressionItems)
            }

            if (hasItemsThatAreNotReady) {
                tryReportImpressionsLater()
            }
        }
    }

    /**
     * When some items are not ready we will try again later using the same logic
     */
    private fun tryReportImpressionsLater() {
        impressionTimer.startRecord(interval = impressionMillis) {
            notifyImpressions()
        }
    }

    /**
     * Reschedules itself every impressionMillis until the adapter has at least one item and, when
     * ignoreIfLessThanHalfVisible is set, the list's vertical middle is no lower than the screen
     * height. For example, a top of 1500 and a height of 800 put the middle at 1900, which passes
     * on a 1920-pixel-high screen.
     */
    fun scheduleImpressionsCheck() {
        recyclerView?.let { recyclerView ->
            impressionTimer.startRecord(impressionMillis) {
                var shouldNotify = recyclerView.adapter?.let { adapter ->
                    (adapter.itemCount > 0)
                } ?: false

                if (ignoreIfLessThanHalfVisible) {
                    val hasEnoughVisibleHeight = halfVisibleHeight(recyclerView) <= getScreenHeight() && shouldNotify
                    shouldNotify = hasEnoughVisibleHeight
                }

                if (shouldNotify) {
                    notifyImpressions()
                } else {
                    scheduleImpressionsCheck()
                }
            }
        }
    }

    /**
     * Uses the same test as scheduleImpressionsCheck, but when the test fails it gives up instead
     * of rescheduling.
     */
    fun scheduleImpressionsCheckNoRepeat() {
        recyclerView?.let { recyclerView ->
            impressionTimer.startRecord(impressionMillis) {
                var shouldNotify = recyclerView.adapter?.let { adapter ->
                    (adapter.itemCount > 0)
                } ?: false

                if (ignoreIfLessThanHalfVisible) {
                    val hasEnoughVisibleHeight = halfVisibleHeight(recyclerView) <= getScreenHeight() && shouldNotify
                    shouldNotify = hasEnoughVisibleHeight
                }

                if (shouldNotify) {
                    notifyImpressions()
                }
            }
        }
    }

    fun cancelImpressionsCheck() {
        impressionTimer.cancelRecord()
    }

    fun destroy() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
        onImpressionListener = null
        impressionTimer.cancelRecord()
    }

    /**
     * With no items, both find methods return NO_POSITION (-1). findViewByPosition(-1) then gives
     * null, so the result is an empty set.
     */
    fun getViewPortItemsPositions(): Set<Int> {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return setOf()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val impressionItems = mutableSetOf<Int>()
        recyclerView?.adapter?.let { adapter ->
            for (position in first..last) {
                val currentView = layoutManager.findViewByPosition(position)
                // An item must be laid out, within the adapter's count, ready, and intersecting
                // the screen band. Rows between the edges are taken without the percentage test.
                if (currentView != null && adapter.itemCount > position && !itemIsNotReady(currentView) && isVisibleOnScreen(currentView)) {
                    // Items in the first or last row have to be on the screen above the user defined [impressionVisibilityPercentage]
                    if (!isItemInFirstOrLastRow(position, first, last) || currentView != null && isVisibleAboveThreshold(currentView)) {
                        impressionItems.add(position)
                    }
                }
            }
        }
        return impressionItems
    }

    /**
     * With a linear list, columnCount is 1, so only the first and last visible positions are
     * tested against the percentage.
     */
    private fun isItemInFirstOrLastRow(index: Int, firstIndex: Int, lastIndex: Int): Boolean {
        // Edge rows are the first columnCount positions and every position above last - columnCount.
        // For example, with first 0, last 11 and 3 columns, positions 0–2 and 9–11 count as
        // edge rows.
        return index < firstIndex + columnCount || index > lastIndex - columnCount
    }

    /**
     * A position with no view counts as ready here.
     */
    private fun hasItemsThatAreNotReady(layoutManager: LinearLayoutManager): Boolean {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            val currentView = layoutManager.findViewByPosition(position)
            val itemIsNotReady = currentView?.let { itemIsNotReady(it) } ?: false
            if (itemIsNotReady) {
                return true
            }
        }
        return false
    }

    /**
     * With no criteria, every view is ready. Otherwise, a non-null view is not ready if any
     * criterion fails for it.
     */
    private fun itemIsNotReady(itemView: View?): Boolean {
        val viewReady = itemView?.let { view ->
            itemReadyCriteria.all { it.isItemViewReady(itemView = view) }.not()
        } ?: false

        return itemReadyCriteria.isNotEmpty() && viewReady
    }

    // Returns the on-screen y position of the vertical middle of the view.
    private fun halfVisibleHeight(view: View): Int {
        val screenPosition = IntArray(2)
        view.getLocationOnScreen(screenPosition)
        val y = screenPosition[1]

        // The top y comes from getLocationOnScreen. For example, y = 300 and height = 200 give a
        // middle of 400.
        return y + view.height / 2
    }

    private fun isVisibleAboveThreshold(view: View): Boolean {
        // For example, 60 gives 0.6, so a 300-pixel-tall item in a vertical list needs at least
        // 180 pixels visible.
        val normalizedImpressionPercentage = impressionVisibilityPercentage / 100.0
        val rect = Rect()
        if (view.getGlobalVisibleRect(rect)) {
            val viewHeight = view.height
            val viewWidth = view.width
            val shownHeight = rect.height()
            val shownWidth = rect.width()
            // The layout orientation decides whether width or height is measured. Any other value
            // fails the test.
            return when (getOrientation()) {
                HORIZONTAL -> shownWidth >= (normalizedImpressionPercentage * viewWidth)
                VERTICAL -> shownHeight >= (normalizedImpressionPercentage * viewHeight)
                else -> false
            }
        }

        return false
    }

    private fun isVisibleOnScreen(view: View?): Boolean {
        if (view == null) {
            return false
        }

        // isShown is false if this view or any ancestor is not VISIBLE or is not attached to a
        // window.
        if (!view.isShown) {
            return false
        }

        val rect = Rect()
        val isGlobalVisibleRect = view.getGlobalVisibleRect(rect)
        if (!isGlobalVisibleRect) {
            return false
        }
        // The band runs from the status bar height down to the screen height minus that same
        // amount. For example, a status bar of 60 on a 1080×1920 display gives (0, 60, 1080,
        // 1860).
        val emptyRect = Rect(0, getStatusBarHeight(), getScreenWidth(), getScreenHeight() - getStatusBarHeight())
        val intersect = rect.intersect(emptyRect) // return if intersect && !rect.isEmpty
        return intersect // isVisible
    }

    private fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    private fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    private fun getStatusBarHeight(): Int {
        val rect = Rect()
        // Without an activity window, the status bar height counts as 0, so the band covers the
        // whole display.
        val window = recyclerView?.getActivity()?.window ?: return 0

        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    private fun getOrientation(): Int {
        // A null layout manager becomes false here and falls through to VERTICAL.
        val layoutManager = recyclerView?.layoutManager ?: false
        return when (layoutManager) {
            is GridLayoutManager -> {
                layoutManager.orientation
            }
            is LinearLayoutManager -> {
                layoutManager.orientation
            }
            else -> {
                VERTICAL
            }
        }
    }
}
