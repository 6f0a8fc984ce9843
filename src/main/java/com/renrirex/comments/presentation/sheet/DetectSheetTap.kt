/*
 * Turns every tap in this pointer scope into an onSheetTap call and discards the tap position.
 */
package com.renrirex.comments.presentation.sheet

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectSheetTap(onSheetTap: () -> Unit) =
    detectTapGestures(onTap = { onSheetTap() })
