/*
 * Retry policy for the EPG stream: each upstream error goes to RetryDelayMapper, whose emission
 * triggers the resubscription.
 */
package com.welmeren.common.service

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object EpgRetryMapper : (Observable<Throwable>) -> ObservableSource<Long> {
    override fun invoke(errorObs: Observable<Throwable>): ObservableSource<Long> {
        return errorObs.flatMap(RetryDelayMapper)
    }
}
