/*
 * Waits for a single press, then drops focus and hides the keyboard.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.SoftwareKeyboardController

private suspend fun AwaitPointerEventScope.awaitTapAndDismissKeyboard(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    // The Initial pass with requireUnconsumed false sees the press before children do, even one
    // already consumed, and does not consume it, so children still get the tap.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    focusManager.clearFocus()
    // When there is no keyboard controller, only focus is cleared.
    keyboardController?.hide()
}
