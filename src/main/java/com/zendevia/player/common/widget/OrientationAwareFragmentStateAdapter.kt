package com.zendevia.player.common.widget

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A pager adapter whose pages hear the pager's size: every page when it changes, and a page that
 * asks (a new one) the last size seen.
 */
abstract class OrientationAwareFragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var width = 0
    private var height = 0

    fun notifyFragmentsOfDimensionChange(width: Int, height: Int) {
        this.width = width
        this.height = height
        fragmentManager.fragments.filterIsInstance<BaseOrientSensitiveFragment>().forEach(::notifyFragmentOfCurrentState)
    }

    fun notifyFragmentOfCurrentState(fragment: BaseOrientSensitiveFragment) {
        if (width > 0 && height > 0) {
            fragment.onViewPagerAspectRatioChanged(width.toFloat() / height, width, height)
        }
    }
}
