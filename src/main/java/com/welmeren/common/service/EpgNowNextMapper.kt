/*
 * Turns a now/next EPG response into a stream that re-emits the programme airing now every five
 * seconds, until shortly after that programme ends. The first section's tiles are searched for one
 * whose start has passed and whose end is still ahead. The time until its end plus ten seconds
 * becomes the deadline that EpgTickMapper checks on each tick through the shared LongRef.
 */
package com.welmeren.common.service

import com.welmeren.common.presentation.models.HomeUiModel
import com.welmeren.common.presentation.models.SectionUiModel
import com.welmeren.common.presentation.models.TileItemUiModel

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal object EpgNowNextMapper : (HomeUiModel) -> ObservableSource<TileItemUiModel> {
    override fun invoke(response: HomeUiModel): ObservableSource<TileItemUiModel> {
        val home = response.sections
        // Only the first section is searched, and firstOrNull gives null when no tile covers the
        // current time.
        val currentProgram = with(home[0] as SectionUiModel) {
            tiles.firstOrNull { item ->
                item.startDate?.isBeforeNow ?: false && item.endTime?.isAfterNow ?: false
            }
        }

        // Example: a programme ending in 120 s gives 130000 ms. With no current programme the
        // deadline is 60000 ms.
        val nextRefresh = Ref.LongRef().apply {
            element = currentProgram?.endTime?.millis?.minus(System.currentTimeMillis())?.plus(
                10000
            ) ?: 60000L
        }

        // A deadline that is zero or negative is reset to one minute.
        if (nextRefresh.element <= 0) {
            nextRefresh.element = 60000
        }

        Timber.d("next refresh is in ${TimeUnit.MILLISECONDS.toSeconds(nextRefresh.element)}")

        return Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
            .flatMap(EpgTickMapper(nextRefresh, currentProgram))
    }
}
