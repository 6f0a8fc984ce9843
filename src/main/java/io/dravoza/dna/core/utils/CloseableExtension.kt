package io.dravoza.dna.core.utils

import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

/**
 * Closes the receiver; a failure is logged and goes no further.
 */
internal fun AutoCloseable.closeSafely() {
    try {
        close()
    } catch (e: Exception) {
        Logger.warn(e, LogScope.MISC)
    }
}
