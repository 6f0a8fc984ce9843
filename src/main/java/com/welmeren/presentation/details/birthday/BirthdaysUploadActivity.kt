package com.welmeren.presentation.details.birthday

import android.os.Bundle

import androidx.fragment.app.FragmentContainerView

import base.BaseActivity

 class BirthdaysUploadActivity : BaseActivity() {

    private lateinit var fragmentContainerView: FragmentContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContainerView = FragmentContainerView(this)
        // The fragment transaction below must use this same id to put the fragment into this
        // container.
        fragmentContainerView.id = 1234
        setContentView(fragmentContainerView)
        setupToolbar("")
        supportFragmentManager.p()
            .p(1234, BirthdaysUploadFragment())
            .h()
    }

     override fun setupComponents() {
     }
}
