package com.renrirex.player.video

import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input handler that does nothing. */
internal val VideoLoadFailedPointerHandler: suspend PointerInputScope.() -> Unit = { }
