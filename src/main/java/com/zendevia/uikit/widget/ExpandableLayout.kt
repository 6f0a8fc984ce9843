package com.zendevia.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container that is either expanded or collapsed. A tap asks its toggle interceptor, which
 * decides and calls expand or collapse; each change is reported to the change listeners. While
 * collapsed its height is capped at collapsedHeight.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set

    private val collapsedHeight = (COLLAPSED_HEIGHT_DP * resources.displayMetrics.density).toInt()
    private var toggleInterceptor: ((ExpandableLayout) -> Unit)? = null
    private val changeListeners = mutableListOf<(Boolean) -> Unit>()

    init {
        setOnClickListener { toggleInterceptor?.invoke(this) ?: if (isExpanded) collapse() else expand() }
    }

    fun setToggleInterceptor(interceptor: (ExpandableLayout) -> Unit) {
        toggleInterceptor = interceptor
    }

    fun addExpandableLayoutChangeListener(listener: (Boolean) -> Unit) {
        changeListeners += listener
    }

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    private fun setExpanded(expanded: Boolean) {
        if (isExpanded == expanded) return
        isExpanded = expanded
        requestLayout()
        changeListeners.forEach { it(expanded) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isExpanded && measuredHeight > collapsedHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(collapsedHeight, MeasureSpec.EXACTLY))
        }
    }

    private companion object {
        const val COLLAPSED_HEIGHT_DP = 160
    }
}
