/*
 * Injects itself through a WebViewActivityComponent; the cast throws ClassCastException if the
 * given component is any other type.
 */
package com.welmeren.presentation.webview

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel

class WebViewActivityViewModel : BaseViewModel() {

    override fun inject(component: SSActivityComponent) {
        val fragmentComponent = component as WebViewActivityComponent
        fragmentComponent.inject(this)
    }

}
