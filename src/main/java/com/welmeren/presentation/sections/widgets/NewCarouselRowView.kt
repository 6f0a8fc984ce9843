/*
 * An auto-advancing carousel built on a `ViewPager2` backed by `CarouselRowAdapter`. A main-thread
 * `Handler` runs `timerRunnable`, which moves forward one page and re-posts itself every 5
 * seconds. The loop is restarted on construction, on attach, on `setData` and when a drag ends,
 * and it is stopped on detach and when a drag begins. The edge-to-edge and tablet resource flags
 * decide how far neighbouring pages peek, how pages are scaled and whether the tab indicator
 * shows. Page selections are mapped back to indicator tabs by taking the position modulo the
 * adapter's item count.
 */
package com.welmeren.presentation.sections.widgets

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.databinding.NewCarouselRowBinding
import com.welmeren.presentation.sections.adapters.CarouselRowAdapter
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter
import java.util.concurrent.TimeUnit
import uk.selrivik.app.R

class NewCarouselRowView(context: Context, itemClick: NewSectionMainAdapter.ItemClick) : ConstraintLayout(context) {

    /**
     * Assigned in `setupView`, which runs from `init`. `timerRunnable` and `setData` both depend
     * on it.
     */
    private lateinit var binding: NewCarouselRowBinding
    private val autoScrollDelayMillis = TimeUnit.SECONDS.toMillis(5)
    private val handler = Handler(Looper.getMainLooper())
    private val isEdgeToEdge: Boolean = resources.getBoolean(R.bool.carousel_edge_to_edge)
    private val isTablet = resources.getBoolean(R.bool.is_tablet)
    /**
     * Property initialisers run before the `init` block. So the flags, handler and adapter already
     * exist when `setupView` uses them.
     */
    private val adapter = CarouselRowAdapter(itemClick, isEdgeToEdge, isTablet)

    /**
     * Because the runnable re-posts itself, one post starts a loop that lasts until
     * `stopAutoScroll` clears it.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            // Auto-scroll logic for ViewPager2
            binding.carouselRowVp.setCurrentItem(
                binding.carouselRowVp.currentItem + 1, true
            )

            // Re-post the runnable after the delay
            handler.postDelayed(this, autoScrollDelayMillis)
        }
    }

    init {
        clipChildren = false
        clipToPadding = false
        setupView(context)
    }

    fun startAutoScroll() {
        // Stopping first keeps repeated starts from queuing parallel loops, which would advance
        // the pages faster than every 5 seconds.
        stopAutoScroll()
        handler.postDelayed(timerRunnable, autoScrollDelayMillis)
    }

    fun stopAutoScroll() {
        // A null token removes every pending post on this handler. The handler is private to this
        // view, so that covers only the timer.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    fun setData(section: CardSectionUiModel) {
        adapter.setSection(section)
        // Jumps without animation to half the adapter's item count. For example, a count of 10
        // lands on position 5.
        binding.carouselRowVp.setCurrentItem(adapter.itemCount / 2, false)
        if (isEdgeToEdge) {
            binding.pagerIndicator.visibility = View.VISIBLE
            binding.pagerIndicator.removeAllTabs()
            // One indicator tab is added per card, rebuilt from scratch on each call.
            repeat(section.cards.size) {
                binding.pagerIndicator.addTab(binding.pagerIndicator.newTab())
            }
        } else {
            binding.pagerIndicator.visibility = View.GONE
        }
        startAutoScroll()
    }

    private fun setupView(context: Context) {
        inflate(context, R.layout.new_carousel_row, this)
        binding = NewCarouselRowBinding.bind(this)
        binding.carouselRowVp.adapter = adapter
        binding.carouselRowVp.setPageTransformer(PagerZoomInTransformer(isEdgeToEdge, isTablet))
        (binding.carouselRowVp.getChildAt(0) as RecyclerView).run {
            val nextItemVisibleWidth = when {
                isTablet -> 0.31
                isEdgeToEdge -> 0.0
                else -> 0.1
            }

            // Tablet is checked before edge-to-edge. On a 1080 px wide screen this gives 108 px of
            // padding per side on a phone, 334 px on a tablet, and 0 when edge-to-edge. The width
            // comes from the whole display, not from this view.
            val nextItemOffset = (Resources.getSystem().displayMetrics.widthPixels * nextItemVisibleWidth).toInt()
            setPadding(nextItemOffset, 0, nextItemOffset, 0)
            clipToPadding = false
        }
        // Keeping 3 pages built on each side means the peeking neighbours are already laid out.
        binding.carouselRowVp.offscreenPageLimit = 3
        binding.carouselRowVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll() // Stop on swipe
                } else {
                    // Idle and settling, including the settling caused by the timer's own smooth
                    // scroll, both restart the loop, which resets the 5-second countdown.
                    startAutoScroll() // Restart once the drag ends
                }
            }

            override fun onPageSelected(position: Int) {
                // Maps the adapter position to a card tab. For example, with 4 items, position 6
                // selects tab 2.
                binding.pagerIndicator.selectTab(binding.pagerIndicator.getTabAt(position % adapter.items.size), true)
            }
        })
        // This posts the timer during construction, before the view is attached.
        // `onAttachedToWindow` then restarts it.
        startAutoScroll()
    }
}
