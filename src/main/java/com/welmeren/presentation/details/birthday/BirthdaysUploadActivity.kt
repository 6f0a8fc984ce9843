/*
 * Hosts BirthdaysUploadFragment in a container view built in code rather than from an XML layout.
 */
package com.welmeren.presentation.details.birthday

import androidx.fragment.app.FragmentContainerView

import com.welmeren.presentation.base.BaseActivity

 class BirthdaysUploadActivity : BaseActivity() {

    private lateinit var fragmentContainerView: FragmentContainerView

    override fun initContent() {
        fragmentContainerView = FragmentContainerView(this)
        // The fragment transaction below targets this same literal id, so the two values must stay
        // equal.
        fragmentContainerView.id = 1234
        setContentView(fragmentContainerView)
        setupActionBar("")
        supportFragmentManager.beginTransaction()
            .replace(1234, BirthdaysUploadFragment())
            .commit()
    }
}
