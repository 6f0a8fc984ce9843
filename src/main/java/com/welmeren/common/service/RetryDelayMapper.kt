/*
 * Chooses the retry delay for the EPG stream: a RetryTriggerThrowable, raised when the current
 * programme's deadline passes, retries at once, and any other error waits one minute.
 */
package com.welmeren.common.service

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

import timber.log.Timber

internal object RetryDelayMapper : (Throwable) -> ObservableSource<Long> {
    override fun invoke(err: Throwable): ObservableSource<Long> {
        Timber.d("error is ${err.javaClass}")
        return when (err) {
            is NewRadioService.RetryTriggerThrowable -> Observable.just(0)
            else -> Observable.timer(1, TimeUnit.MINUTES)
        }
    }
}
