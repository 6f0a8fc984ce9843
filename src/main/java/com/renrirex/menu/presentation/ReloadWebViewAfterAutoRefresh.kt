/*
 * Reloads the themed start URL once, after the refresh button is enabled and a WebView exists.
 */
package com.renrirex.menu.presentation

import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal suspend fun reloadWebViewAfterAutoRefresh(
    themedInitialUrl: String,
    webViewRefState: MutableState<WebView?>,
    refreshButtonEnabledState: MutableState<Boolean>,
    didAutoRefreshState: MutableState<Boolean>
) {
    val webView = webViewRefState.value
    // Reload only once, after the refresh button has been enabled.
    if (refreshButtonEnabledState.value &&
        !didAutoRefreshState.value &&
        webView != null
    ) {
        // The flag is set before loadUrl, so later calls skip the reload.
        didAutoRefreshState.value = true
        webView.loadUrl(themedInitialUrl)
    }
}
