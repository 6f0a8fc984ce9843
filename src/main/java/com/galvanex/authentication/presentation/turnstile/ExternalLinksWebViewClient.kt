/*
 * Sends main-frame navigations to an external viewer so the hosted page is never replaced.
 * Subframe loads go ahead normally.
 */
package com.galvanex.authentication.presentation.turnstile

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ExternalLinksWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        // Failures such as no matching activity are swallowed, and the load is still cancelled.
        runCatching {
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        return true
    }
}
