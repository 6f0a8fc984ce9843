/*
 * Component that can inject both WebViewActivity and WebViewActivityViewModel, extending
 * SSMobileActivityComponent.
 */
package com.welmeren.presentation.webview

import com.welmeren.presentation.base.SSMobileActivityComponent

interface WebViewActivityComponent : SSMobileActivityComponent {
    fun inject(activity: WebViewActivity)

    fun inject(viewModel: WebViewActivityViewModel)
}
