// Stand-in for the consent library's toolbar helper (absent, not served): colours the toolbar,
// sets its title and a back arrow that runs the given action.
package com.lanrezo.cmplib

import android.content.res.Resources
import androidx.appcompat.widget.Toolbar

object ToolbarUtils {
    fun style(theme: Resources.Theme, toolbar: Toolbar, background: Int, title: String, onNavigation: () -> Unit) {
        toolbar.setBackgroundColor(background)
        toolbar.title = title
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { onNavigation() }
    }
}
