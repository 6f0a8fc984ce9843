/*
 * Builds the watchlist shown as tiles by subscribing to watchlistDataSource.watchlistSubject and
 * mapping each emitted WatchListModel list into TileItemUiModel tiles. refreshWatchlist first
 * registers the subscription with addDisposable, then asks the data source to refresh. Each
 * emission replaces the whole list held in the LiveData.
 */
package com.welmeren.common.presentation.watchlist

import androidx.lifecycle.MutableLiveData

import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.WatchListModel
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.TileItemUiModel

abstract class BaseWatchlistViewModel: BaseViewModel() {
    private val watchlist = MutableLiveData<ArrayList<TileItemUiModel>>()

    fun watchlist() = watchlist

    fun refreshWatchlist() {
        addDisposable(
            watchlistDataSource.watchlistSubject.subscribe { watchlistModels: List<WatchListModel> ->
                val items = arrayListOf<TileItemUiModel>()
                // contentType "series" maps to SERIES, "replay" to REPLAY, and any other value to
                // VOD.
                watchlistModels.forEach { item ->
                    val type = when (item.contentType) {
                        "series" -> {
                            TileType.SERIES
                        }
                        "replay" -> {
                            TileType.REPLAY
                        }
                        else -> {
                            TileType.VOD
                        }
                    }
                    // Only contentId, title, thumbnail and the derived type come from the model.
                    // The rest are fixed defaults, and a null thumbnail becomes an empty image
                    // URL.
                    val tileItemUiModel = TileItemUiModel.builder()
                        .setEntitlement(item.contentId)
                        .setMetadata("")
                        .setSeriesTitle("")
                        .setSecondaryLogoPosition(LogoPosition.UNKNOWN)
                        .setTitle(item.title)
                        .setPremium(false)
                        .setImageUrl(item.thumbnail ?: "")
                        .setNumber(0)
                        .setTileType(type)
                        .setAssetType(AssetType.VIDEO)
                        .setAvailable(true)
                        .build()
                    items.add(tileItemUiModel)
                }
                // postValue can be called from a background thread. An empty emission posts an
                // empty list.
                watchlist().postValue(items)
            }
        )
        // This runs after the subscription exists, so the refresh's emission reaches the mapping
        // above.
        watchlistDataSource.refreshWatchlist()
    }
}
