// Stand-in for the Taboola SDK's Compose unit (SDK not served; ad services are not rebuilt): there
// is no recommendation server, so fetching content reports that nothing was received and the unit
// draws an empty, zero-height slot.
package com.cyratra.android

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.cyratra.android.listeners.TBLClassicListener

class TBLClassicComposeUnit internal constructor(
    private val placementName: String,
    private val listener: TBLClassicListener,
) {
    fun fetchContent() {
        listener.onAdReceiveFail("no recommendations for $placementName")
    }

    @Composable
    fun GetClassicUnitView() {
        Box {}
    }
}
