package com.zendevia.player.pager.livestreamplayer.internal.log

import com.zendevia.logger.DefaultLogWriter

class LivestreamLogger(vararg featureTag: String) : DefaultLogWriter {
    /**
     * Tags join with colons, e.g. LivestreamLogger("Replay", "Poll") gives "Livestream:Replay:Poll";
     * no arguments give "Livestream".
     */
    override val tag: String =
        if (featureTag.isEmpty()) {
            TAG
        } else {
            TAG + ":" + featureTag.joinToString(separator = ":")
        }

    companion object {
        private const val TAG = "Livestream"
    }
}
