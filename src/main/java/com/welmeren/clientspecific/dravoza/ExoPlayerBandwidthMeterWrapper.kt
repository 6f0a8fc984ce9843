/*
 * Keeps the base behaviour; appContext is the constructor's Context itself, not its application
 * context.
 */
package com.welmeren.clientspecific.dravoza

import android.content.Context

class ExoPlayerBandwidthMeterWrapper(context: Context)
    : BaseExoPlayerBandwidthMeterWrapper(context) {
    val appContext = context
}
