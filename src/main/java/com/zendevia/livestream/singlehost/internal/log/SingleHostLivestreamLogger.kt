package com.zendevia.livestream.singlehost.internal.log

import com.zendevia.logger.DefaultLogWriter

/** The single-host livestream player's log writer. */
object SingleHostLivestreamLogger : DefaultLogWriter {
    override val tag: String = "Livestream:SingleHost"
}
