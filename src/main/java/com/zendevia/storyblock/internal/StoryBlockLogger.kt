/*
 * Log writer that tags its entries "StoryBlock" and otherwise behaves as DefaultLogWriter.
 */
package com.zendevia.storyblock.internal

import com.zendevia.logger.DefaultLogWriter

internal class StoryBlockLogger : DefaultLogWriter {

    override val tag = "StoryBlock"
}
