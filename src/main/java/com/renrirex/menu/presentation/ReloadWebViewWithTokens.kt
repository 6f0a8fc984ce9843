/*
 * When a reload is pending, injects tokens and then, in the callback, loads the themed start URL
 * and tells the view model.
 */
package com.renrirex.menu.presentation

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun reloadWebViewWithTokens(
    themeValue: String,
    tokensState: State<LoyaltyPointTokenData?>,
    webViewRefState: MutableState<WebView?>,
    pendingReloadState: State<Boolean>,
    themedInitialUrl: String,
    viewModel: LoyaltyPointWebViewViewModel
) {
    val tokens = tokensState.value
    val webView = webViewRefState.value
    // If tokens or the WebView are null, nothing runs and the view model is not notified.
    if (pendingReloadState.value && tokens != null && webView != null) {
        injectTokensToLocalStorage(
            webView,
            tokens,
            themeValue
        ) {
            webView.loadUrl(themedInitialUrl)
            viewModel.onLoyaltyPointReloadHandled()
        }
    }
}
