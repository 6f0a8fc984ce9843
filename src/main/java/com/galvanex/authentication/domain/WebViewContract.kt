/*
 * Declares the three callbacks a web page can call through JavaScript to report a login, a
 * registration or an error.
 */
package com.galvanex.authentication.domain

import android.webkit.JavascriptInterface

internal interface WebViewContract {
    @JavascriptInterface
    fun loginSuccess(payload: String?)

    @JavascriptInterface
    fun registerSuccess(payload: String?)

    @JavascriptInterface
    fun error(payload: String?)
}
