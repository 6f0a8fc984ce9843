/*
 * Hosts a Turnstile challenge in a WebView inside Compose and turns its JavaScript callbacks into
 * token updates for the caller. The factory builds the WebView once, using a bridge and a tap
 * guard that are remembered across recompositions. The bridge updates the guard before it forwards
 * each token. update resets the page when resetCount changes, and onRelease tears the WebView down
 * and reports null.
 */
package com.galvanex.authentication.presentation.turnstile

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Cloudflare Turnstile challenge hosted in a WebView.
 *
 * [onToken] receives a verification token, or null when the widget is cleared,
 * expires, fails or is released. Changing [resetCount] resets the challenge.
 */
@Composable
fun TurnstileWidget(
    siteKey: String,
    action: String,
    baseUrl: String,
    resetCount: Int,
    onToken: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Lets the remembered bridge call the newest onToken without recreating the bridge or the
    // WebView.
    val currentOnToken by rememberUpdatedState(onToken)
    val guard = remember { TurnstileTapGuard() }
    val bridge = remember {
        TurnstileBridge { token ->
            guard.verified = token != null
            // Null comes from expiry, error or reset; dropping the cooldown lets the user retry at
            // once.
            if (token == null) guard.clearCooldown()
            currentOnToken(token)
        }
    }
    // Last reset count applied to the WebView
    val lastReset = remember { intArrayOf(resetCount) }

    // The factory runs only once, so later changes to siteKey, action or baseUrl are not applied
    // to the existing WebView.
    AndroidView(
        factory = { context ->
            createTurnstileWebView(
                context = context,
                bridge = bridge,
                baseUrl = baseUrl,
                siteKey = siteKey,
                action = action,
                guard = guard
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .height(TurnstileHeight),
        onRelease = { webView ->
            webView.setOnTouchListener(null)
            webView.removeJavascriptInterface(BRIDGE_NAME)
            webView.destroy()
            currentOnToken(null)
        },
        update = { webView ->
            if (lastReset[0] != resetCount) {
                // Recorded first, so recompositions with the same count reset only once. For
                // example, a change from 0 to 1 resets once, and later passes at 1 do nothing.
                lastReset[0] = resetCount
                webView.evaluateJavascript("resetTurnstile()", null)
            }
        },
    )
}

private fun createTurnstileWebView(
    context: Context,
    bridge: TurnstileBridge,
    baseUrl: String,
    siteKey: String,
    action: String,
    guard: TurnstileTapGuard,
): WebView =
    WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        // Keeps the challenge page in place by handing main-frame links to another app.
        webViewClient = ExternalLinksWebViewClient()
        // The name must match the global that the page script calls and the one that onRelease
        // removes.
        addJavascriptInterface(bridge, BRIDGE_NAME)
        // Returning true consumes the event, so blocked gestures never reach the page.
        setOnTouchListener { _, event -> guard.shouldBlock(event) }
        loadDataWithBaseURL(baseUrl, turnstileHtml(siteKey, action), "text/html", "UTF-8", null)
    }

/**
 * Loads the Turnstile API with explicit rendering, renders into #ts once it has loaded, and maps
 * success to onToken and expiry or error to onCleared.
 */
private fun turnstileHtml(siteKey: String, action: String) = """
    <!DOCTYPE html>
    <html>
    <head>
    <meta name="viewport" content="width=device-width, initial-scale=1, maximum-scale=1">
    <style>html, body { margin: 0; padding: 0; background: transparent; overflow: hidden; }</style>
    <script src="https://challenges.cloudflare.com/turnstile/v0/api.js?onload=onTurnstileLoad&render=explicit" async defer></script>
    </head>
    <body>
    <div id="ts"></div>
    <script>
    var widgetId;
    function onTurnstileLoad() {
        widgetId = turnstile.render('#ts', {
            sitekey: '$siteKey',
            action: '$action',
            theme: 'light',
            size: 'flexible',
            'feedback-enabled': false,
            callback: function (token) { $BRIDGE_NAME.onToken(token); },
            'expired-callback': function () { $BRIDGE_NAME.onCleared(); },
            'error-callback': function () { $BRIDGE_NAME.onCleared(); }
        });
    }
    function resetTurnstile() {
        $BRIDGE_NAME.onCleared();
        if (widgetId !== undefined) { turnstile.reset(widgetId); }
    }
    </script>
    </body>
    </html>
""".trimIndent()

const val TURNSTILE_ACTION_REGISTER = "register"

private const val BRIDGE_NAME = "TurnstileBridge"
private const val TAP_COOLDOWN_MS = 3_000L
private val TurnstileHeight = 65.dp
