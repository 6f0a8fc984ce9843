/*
 * A log writer for QoS uploads that tags its lines Qos.
 */
package com.zendevia.remotelogger.internal.qos.log

import com.zendevia.logger.DefaultLogWriter

internal class QosLogFormatter : DefaultLogWriter {
    override val tag: String = "Qos"
}
