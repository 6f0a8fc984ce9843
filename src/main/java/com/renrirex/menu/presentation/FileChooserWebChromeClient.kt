/*
 * Answers a WebView page's file-input request by opening a system chooser through a Compose
 * activity-result launcher. The page's callback is kept in shared state, so the launcher's result
 * handler, or FileChooserDisposeResult on disposal, can answer or cancel it. Only one callback is
 * held at a time. If building or launching the intent fails, the state is cleared and the page
 * gets null.
 */
package com.renrirex.menu.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

internal class FileChooserWebChromeClient(
    private val fileChooserLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val fileChooserCallbackState: MutableState<ValueCallback<Array<Uri>>?>
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning false without a callback tells WebView the request was not handled.
        if (filePathCallback == null) return false

        // Cancel any pending request before keeping the new callback.
        fileChooserCallbackState.value?.onReceiveValue(null)
        fileChooserCallbackState.value = filePathCallback

        val intent = try {
            val chooserIntent = fileChooserParams?.createIntent()
                ?: Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }

            // MODE_OPEN_MULTIPLE adds EXTRA_ALLOW_MULTIPLE so the picker can return several files.
            if (fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            chooserIntent
        } catch (_: Exception) {
            fileChooserCallbackState.value = null
            filePathCallback.onReceiveValue(null)
            return false
        }

        return try {
            fileChooserLauncher.launch(Intent.createChooser(intent, "Choose file"))
            // Returning true means the page waits until the stored callback is answered.
            true
        } catch (_: ActivityNotFoundException) {
            fileChooserCallbackState.value = null
            filePathCallback.onReceiveValue(null)
            false
        }
    }
}
