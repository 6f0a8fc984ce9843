/*
 * Forwards each JavaScript callback from the web page to the injected EventsDispatcher. The
 * payload goes unchanged, null included, into a matching WebViewAction, which is wrapped in an
 * AuthenticationEvent.
 */
package com.galvanex.authentication.domain

import android.webkit.JavascriptInterface

import com.galvanex.authentication.presentation.events.AuthenticationEvent
import com.galvanex.authentication.presentation.events.WebViewAction
import com.renrirex.core.presentation.dispatcher.EventsDispatcher

import javax.inject.Inject

internal class WebViewContractImpl @Inject constructor(
    private val dispatcher: EventsDispatcher
) : WebViewContract {

    @JavascriptInterface
    override fun registerSuccess(payload: String?) {
        notifyWebViewEvent(WebViewAction.OnRegisterSuccess(payload))
    }

    @JavascriptInterface
    override fun loginSuccess(payload: String?) {
        notifyWebViewEvent(WebViewAction.OnLoginSuccess(payload))
    }

    @JavascriptInterface
    override fun error(payload: String?) {
        notifyWebViewEvent(WebViewAction.OnError(payload))
    }

    /**
     * Android runs these bridge methods on a WebView background thread, not the main thread, so
     * dispatchEvent is called from that background thread.
     */
    private fun notifyWebViewEvent(action: WebViewAction) {
        dispatcher.dispatchEvent(AuthenticationEvent(action))
    }
}
