/*
 * Receives Turnstile callbacks from page JavaScript and reposts them to the main thread, because
 * JavascriptInterface methods run off it; onCleared reports null.
 */
package com.galvanex.authentication.presentation.turnstile

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

internal class TurnstileBridge(private val onToken: (String?) -> Unit) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onToken(token: String) {
        mainHandler.post { onToken.invoke(token) }
    }

    @JavascriptInterface
    fun onCleared() {
        mainHandler.post { onToken.invoke(null) }
    }
}
