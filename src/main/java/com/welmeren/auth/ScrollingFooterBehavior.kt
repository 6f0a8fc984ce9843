/*
 * Moves a footer view vertically in a CoordinatorLayout so it follows a ViewPager2 sibling and
 * appears as a RecyclerView nears its end. onNestedScroll computes the footer offset from the
 * list's scroll range and records whether the list can scroll at all. onDependentViewChanged reads
 * that flag when the pager moves, so the two callbacks share the scrollable state.
 */
package com.welmeren.auth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

@Suppress("unused")
class ScrollingFooterBehavior<V : View> : CoordinatorLayout.Behavior<View> {
    // True when the list content is taller than the list itself
    private var scrollable = true

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Any ViewPager2 sibling counts as a dependency, so onDependentViewChanged runs whenever it
     * moves or resizes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is ViewPager2
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        val pager = dependency as ViewPager2
        // Example: pager.top -30 with a footer 100 high gives translationY 30; at -150 with a
        // scrollable list no branch matches and translation is left as it was.
        when {
            pager.top>=0 -> { child.translationY = 0f }
            pager.top<0 && -pager.top<child.height -> { child.translationY = -pager.top.toFloat() }
            // Applied only once the pager has moved past the footer height and the last nested
            // scroll found the list shorter than its view.
            !scrollable -> { child.translationY = (pager.height-parent.height+pager.top).toFloat() }
        }

        return super.onDependentViewChanged(parent, child, dependency)
    }


    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only vertical nested scrolls are accepted.
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {

        // Nested scroll targets must be RecyclerViews; any other target makes this cast throw.
        val recyclerView = target as RecyclerView
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        val totalScroll = recyclerView.computeVerticalScrollRange()

        if(totalScroll>recyclerView.height){
            scrollable = true
            // Slide the footer in as the list approaches its end
            if(totalScroll-scrollOffset-recyclerView.height<=child.height && scrollOffset>0){
                // Example: range 2000, offset 1150, height 800 leaves 50 px to scroll; with a
                // footer 100 high the footer is moved to 50 plus bottom padding.
                child.translationY = (totalScroll-scrollOffset-recyclerView.height+recyclerView.paddingBottom).toFloat()
            }else if(scrollOffset>0){
                // Further from the end the footer is pushed down by its full height; at offset 0
                // neither branch runs and translation is kept.
                child.translationY = child.height.toFloat()
            }
        }else{
            scrollable = false
        }
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
    }
}
