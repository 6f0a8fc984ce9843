/*
 * Exception for failed CDN requests, passing title, optional message and cause to DnaException.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.error.DnaException

class CdnRequestException(
        title: String,
        message: String? = null,
        cause: Exception? = null
) : DnaException(title, message, cause)
