/*
 * Abstract backend-contact error; a failed ExecutionResult holding any subclass counts as
 * retryable.
 */
package io.dravoza.dna.core.http.circuitbreaker

import io.dravoza.dna.core.error.DnaException

abstract class BackendRequestException(
    title: String = "Impossible to contact Dravoza backend",
    message: String? = null,
    e: Exception? = null
) : DnaException(title, message, e)
