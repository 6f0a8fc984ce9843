package com.zendevia.ads.player.internal.log

import com.zendevia.logger.LogTarget
import com.zendevia.logger.Logger

/** The ads player's log, through the SDK's logger. */
internal class AdsPlayerLogger {

    fun i(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = Logger.i("AdsPlayer: $message", logTarget)
}
