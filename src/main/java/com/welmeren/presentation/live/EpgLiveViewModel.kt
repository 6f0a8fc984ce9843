/*
 * Loads card sections for a day path on a background thread and posts them to epgLiveData, keeping
 * only the latest request alive.
 */
package com.welmeren.presentation.live

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.presentation.sections.SectionsViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EpgLiveViewModel : SectionsViewModel() {

    val epgLiveData = MutableLiveData<List<CardSectionUiModel>>()
    /**
     * Kept apart from the base class's subscriptions; it is cleared before each request and
     * after super in onCleared.
     */
    private val disposables2 = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables2.clear()
    }

    fun getEpgForDay(path: String) {
        // Clearing first disposes any earlier day request, so a slower, older response cannot
        // overwrite the newer day.
        disposables2.clear()
        val subscribe = getCardSections(
            path,
            true,
            false
        ).subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                epgLiveData.postValue(it)
            },
                Consumer {
                    // Errors are only printed, and epgLiveData keeps its previous value.
                    it.printStackTrace()
                })
        disposables2.add(subscribe)
    }
}
