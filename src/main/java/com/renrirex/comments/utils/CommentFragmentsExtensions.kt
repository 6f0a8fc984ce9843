/*
 * Fragment and view helpers: one runs a block on the host activity only while the fragment is
 * attached, and the other keeps a view's top padding clear of the status bar.
 */
package com.renrirex.comments.utils

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

internal fun Fragment.doWithAttachedActivity(operation: Context.() -> Unit) {
    if (isAdded && context != null && activity != null) {
        operation(requireActivity())
    }
}

internal fun View.applyStatusBarTopInset() {
    // Captured once, so each insets pass adds the status bar height to the original padding
    // instead of stacking it.
    val initialTopPadding = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.updatePadding(top = initialTopPadding + statusBarHeight)
        insets
    }
}
