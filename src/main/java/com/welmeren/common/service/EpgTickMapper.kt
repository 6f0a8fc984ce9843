/*
 * Maps each tick of a five-second interval either to the current programme or to an error that
 * ends the interval; the deadline in the shared LongRef comes from EpgNowNextMapper.
 */
package com.welmeren.common.service

import com.welmeren.common.presentation.models.TileItemUiModel

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import timber.log.Timber

// Re-emits the current programme every tick and errors out once the refresh time has passed.
internal class EpgTickMapper(
    private val nextRefresh: Ref.LongRef,
    private val currentProgram: TileItemUiModel?
) : (Long) -> ObservableSource<TileItemUiModel> {
    override fun invoke(long: Long): ObservableSource<TileItemUiModel> {
        Timber.d("tickUpdate($long) - next refresh is in ${TimeUnit.MILLISECONDS.toSeconds(nextRefresh.element.minus(long * 5000))}")
        // Tick n stands for n*5000 ms. With a 130000 ms deadline, tick 27 (135000 ms) is the first
        // to fail, and RetryTriggerThrowable makes RetryDelayMapper resubscribe at once.
        if (long * 5000.toLong() > nextRefresh.element) {
            return Observable.error(NewRadioService.RetryTriggerThrowable())
        }
        // With no current programme, tick 0 already emits a plain Throwable, which
        // RetryDelayMapper answers with a one-minute wait.
        return currentProgram?.run {
            Observable.just(this)
        } ?: Observable.error(Throwable())
    }
}
