package com.renrirex.player.video

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/** Pointer input handler that does nothing. */
internal val VideoLoadFailedPointerHandler: PointerInputEventHandler =
    PointerInputEventHandler { }
