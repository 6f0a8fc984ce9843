/*
 * Supplies the bandwidth meter for ExoPlayer: by default getBandwidthMeter returns the library's
 * process-wide DefaultBandwidthMeter singleton for the context, and onNetworkChange does nothing
 * unless overridden.
 */
package com.welmeren.clientspecific.dravoza

import android.content.Context
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

abstract class BaseExoPlayerBandwidthMeterWrapper(val context: Context) {
    open fun onNetworkChange(isOnline: Boolean) {
    }

    open fun getBandwidthMeter() : BandwidthMeter {
        return DefaultBandwidthMeter.getSingletonInstance(context)
    }
}
