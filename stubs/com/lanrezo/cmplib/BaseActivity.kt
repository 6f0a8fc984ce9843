// Stand-in for the consent library's screen base (absent, not served): an AppCompat activity
// that draws its own status bar colour and holds the screen's toolbar.
package com.lanrezo.cmplib

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

open class BaseActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar

    fun setupWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }
}
