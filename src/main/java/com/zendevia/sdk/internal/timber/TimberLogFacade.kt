package com.zendevia.sdk.internal.timber

import timber.log.Timber

/** The SDK's log lines, through Timber (which logs only where the host planted a tree). */
internal object TimberLogFacade {
    fun verbose(t: Throwable?, message: String) = Timber.v(t, message)
    fun debug(t: Throwable?, message: String) = Timber.d(t, message)
    fun info(t: Throwable?, message: String) = Timber.i(t, message)
    fun warn(t: Throwable?, message: String) = Timber.w(t, message)
    fun error(t: Throwable?, message: String) = Timber.e(t, message)
    fun wtf(t: Throwable?, message: String) = Timber.wtf(t, message)
}
