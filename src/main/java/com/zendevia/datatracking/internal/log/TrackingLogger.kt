/*
 * Writes tracking logs through DefaultLogWriter under the tag "Tracking".
 */
package com.zendevia.datatracking.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class TrackingLogger : DefaultLogWriter {
    override val tag: String = "Tracking"
}
