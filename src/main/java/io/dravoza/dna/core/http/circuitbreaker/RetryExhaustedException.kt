package io.dravoza.dna.core.http.circuitbreaker

import io.dravoza.dna.core.error.DnaException

/**
 * An exception that can be thrown if the sdk tries to contact the Dravoza backend and failed after a certain numbers of retries
 */
class RetryExhaustedException(title: String = "Impossible to contact Dravoza backend", message: String? = null, cause: Throwable? = null) : DnaException(title, message, cause)
