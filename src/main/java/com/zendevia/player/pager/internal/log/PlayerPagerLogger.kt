/*
 * A log writer that differs from the default only in its pager tag.
 */
package com.zendevia.player.pager.internal.log

import com.zendevia.logger.DefaultLogWriter

internal class PlayerPagerLogger : DefaultLogWriter {
    override val tag: String = "Player:Pager"
}
