// Stand-in for the consent library's theme helper (absent, not served).
package com.lanrezo.cmplib

import android.content.res.Resources
import android.util.TypedValue

object ThemeUtils {
    /** The colour the theme gives the attribute. */
    fun resolveColor(theme: Resources.Theme, attr: Int): Int {
        val value = TypedValue()
        theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
