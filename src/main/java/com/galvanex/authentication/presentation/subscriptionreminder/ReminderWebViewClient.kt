package com.galvanex.authentication.presentation.subscriptionreminder

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvanex.authentication.presentation.events.UpdateAuthenticationState
import com.renrirex.core.presentation.Event

/**
 * Reports the sign-in page's loading to the screen: the loading screen covers the page from the
 * start of a load until it has finished.
 */
internal class ReminderWebViewClient(private val onEvent: (Event) -> Unit) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        onEvent(UpdateAuthenticationState(showLoadingProgress = true))
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        onEvent(UpdateAuthenticationState(showLoadingProgress = false))
    }
}
