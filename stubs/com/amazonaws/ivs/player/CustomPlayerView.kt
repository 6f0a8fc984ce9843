// Stand-in for the Amazon IVS player SDK's player view (com.amazonaws:ivs-player, not served):
// a view that owns its Player and keeps its resize mode and whether controls are shown.
package com.amazonaws.ivs.player

import android.content.Context
import android.widget.FrameLayout

class CustomPlayerView(context: Context) : FrameLayout(context) {

    val player: Player = Player()

    private var mode = ResizeMode.FIT
    private var controls = true

    val resizeMode: ResizeMode get() = mode

    val controlsEnabled: Boolean get() = controls

    fun setResizeMode(mode: ResizeMode) {
        this.mode = mode
        requestLayout()
    }

    fun setControlsEnabled(enabled: Boolean) {
        controls = enabled
    }
}
