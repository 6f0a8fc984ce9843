/*
 * Waits half a second, then injects tokens into the current WebView; the callback marks them
 * injected and enables refresh.
 */
package com.renrirex.menu.presentation

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun reinjectTokensAfterDelay(
    tokensState: State<LoyaltyPointTokenData?>,
    webViewRefState: MutableState<WebView?>,
    themeValue: String,
    tokensInjectedState: MutableState<Boolean>,
    refreshButtonEnabledState: MutableState<Boolean>
) {
    // Both values are read before the delay, so a null for either means nothing runs.
    val tokens = tokensState.value ?: return
    val webView = webViewRefState.value ?: return
    // Wait briefly before injecting the tokens into the page.
    delay(500)
    injectTokensToLocalStorage(
        webView,
        tokens,
        themeValue
    ) {
        tokensInjectedState.value = true
        refreshButtonEnabledState.value = true
    }
}
