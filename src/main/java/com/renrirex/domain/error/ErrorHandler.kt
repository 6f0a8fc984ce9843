/*
 * Contract that turns any thrown Throwable into one ErrorEntity case.
 */
package com.renrirex.domain.error

interface ErrorHandler {
    fun getError(error: Throwable): ErrorEntity
}
