/*
 * A single wrapper type for failures, holding a category, an optional code and the underlying
 * throwable. asRestException sorts any throwable into that form.
 */
package com.renrirex.networking.models

import java.io.IOException

class NetworkingException(
    val code: Int?,
    val type: NetworkingExceptionType,
    val exception: Throwable
) : RuntimeException() {
    companion object {

        /**
         * The errorCode of the API error is kept as the code.
         */
        private fun asApiError(apiErrorException: NetworkingErrorException): NetworkingException {
            return NetworkingException(
                apiErrorException.errorCode,
                NetworkingExceptionType.API,
                apiErrorException
            )
        }

        /**
         * I/O failures have no code, so null is used.
         */
        private fun asNetworkError(exception: IOException): NetworkingException {
            return NetworkingException(null, NetworkingExceptionType.NETWORK, exception)
        }

        private fun asUnexpectedError(exception: Throwable): NetworkingException {
            return NetworkingException(null, NetworkingExceptionType.UNEXPECTED, exception)
        }

        /**
         * NetworkingErrorException is not a RuntimeException, so the branch order here has no
         * effect on the result.
         */
        fun asRestException(throwable: Throwable): NetworkingException {
            // An existing NetworkingException is returned as is rather than wrapped again.
            return when (throwable) {
                is NetworkingErrorException -> asApiError(throwable)
                is NetworkingException -> throwable
                is IOException -> asNetworkError(throwable)
                else -> asUnexpectedError(throwable)
            }
        }
    }
}
