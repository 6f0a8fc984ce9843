/*
 * A log writer for the remote logger that tags its lines RemoteLogger.
 */
package com.zendevia.remotelogger.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class LogFormatter : DefaultLogWriter {
    override val tag: String = "RemoteLogger"
}
