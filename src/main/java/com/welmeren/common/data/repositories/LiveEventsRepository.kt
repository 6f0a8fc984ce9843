/*
 * Fetches live events from APIDataSource on the IO scheduler and maps them into
 * LiveEventItemUiModel items via SSMapper. getLiveEvents flattens all sections into one list, in
 * which optional header items come before each section's tiles.
 */
package com.welmeren.common.data.repositories

import android.text.TextUtils
import com.welmeren.common.data.datasources.APIDataSource
import com.welmeren.common.presentation.models.LiveEventTileType
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.welmeren.common.data.mappers.SSMapper

class LiveEventsRepository(private val apiDataSource: APIDataSource) {

    /**
     * If the response has no event, the !! throws inside map, and subscribers receive that as
     * onError.
     */
    fun getLiveEvent(id: String): Observable<LiveEventItemUiModel> =
        apiDataSource.getLiveEvent(id)
            .subscribeOn(Schedulers.io())
            .map { response ->
                return@map SSMapper.toLiveEventItemUiModel(response.response.event!!)
            }

    fun getLiveEvents(): Observable<List<LiveEventItemUiModel>> =
        apiDataSource.getLiveEvents()
            .subscribeOn(Schedulers.io())
            .map { response ->
                val uiModels = ArrayList<LiveEventItemUiModel>()
                response.response.sections.forEach {
                    // A header needs all three conditions, so a response with one titled section
                    // yields only its tiles, while two titled sections each get a header.
                    if (it.showTitle == true && response.response.sections.size > 1 && !TextUtils.isEmpty(it.title)) {
                        uiModels.add(
                            LiveEventItemUiModel(
                                id = it.id,
                                title = it.title,
                                liveEventTileType = LiveEventTileType.HEADER
                            )
                        )
                    }
                    // Tiles keep section order and follow their header.
                    it.tiles.forEach {
                        uiModels.add(SSMapper.toLiveEventItemUiModel(it))
                    }
                }

                return@map uiModels
            }
}
