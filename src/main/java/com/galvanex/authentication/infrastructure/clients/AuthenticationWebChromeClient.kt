/*
 * Sends new-window requests in the WebView to an external app instead of opening a child window.
 * With a view present, it enables third-party cookies, reads the URL from the hit test, and
 * launches only on a user gesture. It returns false on that path.
 */
package com.galvanex.authentication.infrastructure.clients

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

class AuthenticationWebChromeClient : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        // Links that would open a new window are handed to an external app instead.
        view?.let { nonNullWebView ->
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(nonNullWebView, true)
            val url = nonNullWebView.hitTestResult.extra ?: ""
            // A null hit-test extra becomes an empty URL, so both non-gesture requests and
            // requests with no link are dropped without launching anything.
            if (!isUserGesture || url.isEmpty()) return false
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            nonNullWebView.context.startActivity(browserIntent)
            // Returning false tells the WebView that no window was created, so resultMsg is never
            // sent.
            return false
        }

        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}
