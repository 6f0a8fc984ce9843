/*
 * Sends log records to TimberLogFacade, choosing one facade method per LogLevel and prefixing the
 * tag to the message.
 */
package com.zendevia.sdk.internal.timber

import com.zendevia.logger.LogAppender
import com.zendevia.logger.LogFilter
import com.zendevia.logger.LogLevel

internal class TimberLogAppender : LogAppender {

    /**
     * Returns false for every input, whatever the level, tag, message or throwable.
     */
    override val filter: LogFilter = LogFilter { _, _, _, _ -> false }

    override fun appendLog(level: LogLevel, tag: String, message: String, tr: Throwable?) {
        // For tag "Net" and message "ok" this gives "Net -> ok".
        val fullMessage = "$tag -> $message"
        when (level) {
            LogLevel.VERBOSE -> TimberLogFacade.verbose(tr, fullMessage)
            LogLevel.DEBUG -> TimberLogFacade.debug(tr, fullMessage)
            LogLevel.INFO -> TimberLogFacade.info(tr, fullMessage)
            LogLevel.WARN -> TimberLogFacade.warn(tr, fullMessage)
            LogLevel.ERROR -> TimberLogFacade.error(tr, fullMessage)
            LogLevel.ASSERT -> TimberLogFacade.wtf(tr, fullMessage)
        }
    }
}
