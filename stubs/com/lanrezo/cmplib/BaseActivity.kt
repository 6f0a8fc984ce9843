// Stand-in for the consent library's screen base (absent, not served): an AppCompat activity
// that draws its own status bar colour, holds the screen's toolbar and puts a page in a container.
package com.lanrezo.cmplib

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

open class BaseActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar

    fun setupWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    fun replaceFragment(containerId: Int, fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
    }

    fun addFragment(containerId: Int, fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
    }
}
