/*
 * Media-watcher failure that passes a title, an optional message and an optional cause to
 * DnaException.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.error.DnaException

class MediaWatcherException(
        title: String,
        message: String? = null,
        cause: Exception? = null
) : DnaException(title, message, cause) {
}
