/*
 * Watches WebView navigation to catch login-intent URLs and to push stored tokens into each
 * finished page. Login intents are stopped or blocked and reported to the view model instead of
 * being loaded. After each page finishes, if tokens exist, they go with the theme to
 * injectTokensToLocalStorage. Its callback marks the tokens as injected and enables the refresh
 * button, which reloadWebViewAfterAutoRefresh reads.
 */
package com.renrirex.menu.presentation

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class LoyaltyPointWebViewClient(
    private val viewModel: LoyaltyPointWebViewViewModel,
    private val updatedTokensState: State<LoyaltyPointTokenData?>,
    private val themeValue: String,
    private val tokensInjectedState: MutableState<Boolean>,
    private val refreshButtonEnabledState: MutableState<Boolean>
) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (url != null && isLoyaltyPointLoginIntent(url)) {
            // This catches loads that bypass shouldOverrideUrlLoading, such as loadUrl calls.
            view?.stopLoading()
            viewModel.onLoyaltyPointLoginIntentDetected()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val tokens = updatedTokensState.value ?: return
        injectTokensToLocalStorage(
            view,
            tokens,
            themeValue
        ) {
            tokensInjectedState.value = true
            refreshButtonEnabledState.value = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && isLoyaltyPointLoginIntent(url)) {
            viewModel.onLoyaltyPointLoginIntentDetected()
            return true
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The request overload delegates to the string one, so a null request or URL loads
        // normally.
        return request?.url?.toString()?.let { shouldOverrideUrlLoading(view, it) } ?: false
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return null
    }
}
