/*
 * A log writer that differs from the default only in its fixed tag.
 */
package com.zendevia.player.pager.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class PlayerFeedElementRepositoryLogger : DefaultLogWriter {
    override val tag: String = "Player:FeedElementRepository"
}
