/*
 * Builds a log tag: with no feature tags it is "Feed", while ("A", "B") gives "A:BFeed:".
 */
package com.zendevia.feed.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class FeedLogger(vararg featureTag: String): DefaultLogWriter {

    override val tag = if (featureTag.isEmpty()) TAG else "${featureTag.joinToString(":")}$TAG:"

    private companion object {
        private const val TAG = "Feed"
    }
}
