/*
 * Outcomes reported by the web view, each carrying an optional string payload.
 */
package com.galvanex.authentication.presentation.events

sealed interface WebViewAction {
    data class OnError(val payload: String?) : WebViewAction

    data class OnRegisterSuccess(val payload: String?) : WebViewAction

    data class OnLoginSuccess(val payload: String?) : WebViewAction
}
