/*
 * Builds a logging tag for the player from optional feature sub-tags and exposes it to
 * DefaultLogWriter.
 */
package com.zendevia.player.common.internal.log

import com.zendevia.logger.DefaultLogWriter

class PlayerLogger(vararg featureTag: String) : DefaultLogWriter {
    /**
     * For example, no arguments give "Player", and ("ads", "ima") gives "Player:ads:ima".
     */
    override val tag: String =
        if (featureTag.isEmpty()){
            TAG
        } else {
            TAG + ":" + featureTag.joinToString(separator = ":")
        }

    companion object {
        private const val TAG = "Player"
    }
}
