// Stand-in for the consent library's toolbar host contract (absent, not served): a screen whose
// page draws the toolbar tells the page what the toolbar's navigation click does.
package com.lanrezo.cmplib

import android.view.View

interface ToolbarHost {
    fun getNavigationClickListener(): View.OnClickListener
}
