/*
 * Error consumer for the EPG subscription that only prints the stack trace.
 */
package com.welmeren.common.service

internal object EpgUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        err.printStackTrace()
    }
}
