/*
 * Turns JSON messages from page script into host-app navigation. postMessage parses the payload,
 * acts only on the open_app_modal tag, and maps its component to one of two shared destinations.
 * It logs and drops unknown components and unparseable JSON. It then hands the chosen destination
 * to the navigator on the main dispatcher through the injected coroutine scope.
 */
package com.renrirex.core.presentation.webview

import android.webkit.JavascriptInterface
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.navigation.Destination
import com.renrirex.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * Named JavaScript interface for WebView [addJavascriptInterface].
 * The in-page script calls
 * `gbnWebViewMessage.postMessage(JSON.stringify({ tag: 'open_app_modal', component: 'my_account' }))`
 * to open a destination in the host app.
 */
class GbnWebViewMessageBridge(
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
) {
    companion object {
        /** Name passed to [android.webkit.WebView.addJavascriptInterface]. */
        const val JAVASCRIPT_INTERFACE_NAME = "gbnWebViewMessage"

        private const val TAG_OPEN_APP_MODAL = "open_app_modal"
        private const val COMPONENT_MY_ACCOUNT = "my_account"
        private const val COMPONENT_MEMBERSHIPS = "memberships"
    }

    /**
     * WebView calls JavascriptInterface methods on its own background thread, not the UI thread,
     * so navigation is launched on Dispatchers.Main below.
     */
    @JavascriptInterface
    fun postMessage(json: String?) {
        if (json.isNullOrBlank()) return
        val destination: Destination? = try {
            val root = JSONObject(json)
            val tag = root.optString("tag", "")
            // Any other tag returns silently, with nothing logged; a missing tag reads as the
            // empty default.
            if (tag != TAG_OPEN_APP_MODAL) {
                return
            }
            val component = root.optString("component", "")
            // Example: {tag:'open_app_modal',component:'memberships'} yields
            // SubscriptionDestination, while a missing component reads as an empty string and is
            // logged as <empty>.
            when (component) {
                COMPONENT_MY_ACCOUNT -> SharedDestinations.MyAccountDestination
                COMPONENT_MEMBERSHIPS -> SharedDestinations.SubscriptionDestination
                else -> {
                    Timber.w(
                        "GbnWebViewMessage: unknown or empty open_app_modal component=%s",
                        component.ifEmpty { "<empty>" },
                    )
                    null
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "GbnWebViewMessage: failed to parse postMessage payload")
            null
        }

        // Only a non-null destination navigates; Main.immediate runs the launch at once when
        // already on the main thread, otherwise it dispatches there.
        destination?.let {
            coroutineScope.launch(Dispatchers.Main.immediate) {
                navigator.setDestination(it)
            }
        }
    }
}
