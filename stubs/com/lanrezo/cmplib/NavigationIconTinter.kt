// Stand-in for the consent library's toolbar helper (absent, not served): the library's pages show
// no toolbar on a TV, where a remote drives them.
package com.lanrezo.cmplib

import android.content.Context
import android.content.res.Configuration

object NavigationIconTinter {
    @JvmStatic
    fun shouldHideToolbar(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
}
