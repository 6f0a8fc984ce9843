/*
 * A view model with no behaviour beyond injection, which casts the component it receives to the
 * main activity's component.
 */
package com.welmeren.presentation.myvideos

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.presentation.main.MainActivityComponent

class MyVideosViewModel : BaseViewModel() {

    override fun inject(component: SSActivityComponent) {
        (component as MainActivityComponent).injectMyVideos(this)
    }
}
