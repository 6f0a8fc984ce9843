/*
 * Drops text focus whenever the user touches the area: an extension on a pointer input scope
 * reacts to each gesture's first press.
 */
package com.renrirex.article.presentation.screens.clip.presentation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusClearPointerHandler(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) {

    // Clears focus and hides the keyboard on every touch, seen before child handlers
    suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // Presses already consumed still count, and this call does not consume the down, so
            // children still handle it.
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
}
