package com.zendevia.sdk.internal

import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel
import com.zendevia.logger.LogTarget
import com.zendevia.sdk.FwLogAppender

/** Hands the log lines meant for the host app (LogTarget.EXTERNAL) to its appender. */
internal class LogAppenderAdapter(private val appender: FwLogAppender) : LogAppender {
    override val filter: LogFilter = LogFilter { target, _, _, _ -> target == LogTarget.EXTERNAL }

    override fun appendLog(level: LogLevel, tag: String, message: String, tr: Throwable?) =
        appender.appendLog(level, tag, message, tr)
}
