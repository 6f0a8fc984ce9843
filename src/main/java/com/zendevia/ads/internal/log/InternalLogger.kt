package com.zendevia.ads.internal.log

import com.zendevia.logger.DefaultLogWriter

/** The ads module's log, tagged "Ads". */
internal class InternalLogger : DefaultLogWriter {
    override val tag: String = "Ads"

    fun e(message: String, exception: Throwable?) = e(message, throwable = exception)
}
