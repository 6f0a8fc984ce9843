/*
 * Turns rental, series and show data from repositories into LiveData values that screens observe.
 * loadRentals maps each emitted rental list into tile models. Separately, it starts a rental fetch
 * for this device whenever the account's subscription list arrives non-empty. loadSeries and
 * loadShow run their fetches on the io scheduler and post the results, and they only print errors.
 * Every subscription goes to addDisposable, and each call to a load method adds a new subscription
 * rather than replacing the earlier one.
 */
package com.welmeren.common.presentation.rentals

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.R
import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.models.RentalModel
import com.welmeren.common.data.repositories.SeriesRepository
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.SeriesUiModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import io.reactivex.schedulers.Schedulers

abstract class BaseRentalsViewModel : BaseViewModel() {
    /**
     * Must be assigned before loadSeries runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seriesRepository: SeriesRepository
    /**
     * Holds the latest mapped rental tiles and is written with postValue, so emissions on
     * background threads can update it.
     */
    val rentals = MutableLiveData<List<TileItemUiModel>>()
    val matchedShows = MutableLiveData<ShowUiModel>()
    val series = MutableLiveData<SeriesUiModel>()


    fun loadRentals() {
        // Builds one tile per rental in input order, so an empty rental list posts an empty tile
        // list.
        val rentalCallback: (List<RentalModel>) -> Unit = { rentalModels ->
            val tileItemUiModels: MutableList<TileItemUiModel> = ArrayList()
            for (rentalModel in rentalModels) {
                // Fields with no rental source get fixed values: empty metadata and series title,
                // unknown logo position, number 0, video asset type and always available. A null
                // image becomes an empty URL.
                val tileItemUiModel = TileItemUiModel
                        .builder()
                        .setContentId(rentalModel.id)
                        .setMetadata("")
                        .setSeriesTitle("")
                        .setSecondaryLogoPosition(LogoPosition.UNKNOWN)
                        .setTitle(rentalModel.title)
                        .setPremium(false)
                        .setImageUrl(rentalModel.image ?: "")
                        .setNumber(0)
                        .setTileType(TileType.fromString(rentalModel.type))
                        .setAssetType(AssetType.VIDEO)
                        .setAvailable(true)
                        .setTags(rentalModel.entitlements)
                        .setCoverImageUrl(rentalModel.expiryDate)
                        .build()
                // A null redeemed or lifetime flag counts as false.
                tileItemUiModel.isNew = rentalModel.redeemed ?: false
                tileItemUiModel.isSelected = rentalModel.lifetime ?: false
                tileItemUiModels.add(tileItemUiModel)
            }
            rentals.postValue(tileItemUiModels)
        }
        val rentalDisposable = rentalsRepository
                .rentals
                .subscribe { rentalCallback(it) }
        addDisposable(rentalDisposable)


        // An empty subscription list starts no fetch, and each non-empty emission calls
        // fetchRentals again.
        val rentalSubscriptionCallback: (List<ApiSubscription>) -> Unit = { subscriptions ->
            if (subscriptions.isNotEmpty()) {
                // The device id passed to the fetch is read from a string resource.
                val deviceId = resourceProvider
                        .getString(R.string.client_uuid_key)
                rentalsRepository.fetchRentals(deviceId)
            }
        }
        val rentalSubscriptionDisposable = accountDataSource.subscriptionsSubject
                .subscribe { rentalSubscriptionCallback(it) }
        addDisposable(rentalSubscriptionDisposable)
    }

    fun loadSeries(seriesId: String?) {
        // The series is posted even when it is null, so observers must handle a null value.
        val seriesCallback: (SeriesUiModel?) -> Unit = { seriesUiModel -> series.postValue(seriesUiModel) }
        // Errors are only printed, so series keeps its old value and no error reaches observers.
        val errorCallback: (Throwable?) -> Unit = { throwable ->
            if (throwable != null) {
                throwable.printStackTrace()
            }
        }
        // If fetchSeries returns null, nothing is subscribed or kept.
        val seriesDisposable = seriesRepository.fetchSeries(seriesId)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ seriesCallback(it) }) { errorCallback(it) }
        seriesDisposable?.let { addDisposable(it) }
    }

    fun loadShow(tileItemUiModel: TileItemUiModel?) {
        // Publishes the show whenever one of its tags matches a tag of the tile.
        val showCallback: (ShowUiModel?) -> Unit = { showUiModel ->
            if (showUiModel != null) {
                val tags = showUiModel.tags
                if (tags != null) {
                    for (tag in tags) {
                        val tileTags = tileItemUiModel?.tags
                        if (tileTags != null) {
                            for (tileTag in tileTags) {
                                if (tag == tileTag) {
                                    matchedShows.postValue(showUiModel)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        val errorCallback: (Throwable?) -> Unit = { throwable ->
            if (throwable != null) {
                throwable.printStackTrace()
            }
        }
        // Looks up the tile's content id as a VOD show, and a null tile passes a null id. The
        // empty string and this view model are passed along as they are.
        val showDisposable = showRepository
                .fetchShowUiModel(TileType.VOD, tileItemUiModel?.contentId, "", this)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ showCallback(it) }) { errorCallback(it) }
        showDisposable?.let { addDisposable(it) }
    }
}
