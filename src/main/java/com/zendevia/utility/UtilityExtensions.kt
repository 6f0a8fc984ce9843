/*
 * Runs doClick only when no debounced click anywhere in the process was handled within the
 * interval.
 */
package com.zendevia.utility

import android.view.View
import com.zendevia.utility.internal.DebouncedClickListener

internal fun View.setOnSingleClick(doClick: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onSingleClick(view: View) {
            doClick(view)
        }
    })
}
