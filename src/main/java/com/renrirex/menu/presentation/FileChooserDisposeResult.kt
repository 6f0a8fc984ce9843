package com.renrirex.menu.presentation

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class FileChooserDisposeResult(
    private val fileChooserCallbackState: MutableState<ValueCallback<Array<Uri>>?>
) : DisposableEffectResult {
    // Cancels a pending file chooser request when the effect is disposed.
    override fun dispose() {
        // Answering null ends the page's pending request. An empty state means no request is
        // pending.
        fileChooserCallbackState.value?.onReceiveValue(null)
    }
}
