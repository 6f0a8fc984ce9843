package com.welmeren.presentation.live

import androidx.lifecycle.u_2
import com.welmeren.common.presentation.models.SectionUiModel2
import com.welmeren.presentation.sections.SectionsViewModel
import ec.a_2
import fc.g_2

class EpgLiveViewModel : SectionsViewModel() {

    val epgLiveData = u_2<List<SectionUiModel2>>()
    /**
     * Kept apart from the base class's subscriptions; d() is called on it before each request and
     * after super in onCleared.
     */
    private val disposables2 = a_2()

    override fun onCleared() {
        super.onCleared()
        disposables2.d()
    }

    fun getEpgForDay(path: String) {
        disposables2.d()
        val subscribe = getSections(
            path,
            true,
            false
        ).subscribeOn(mc.a_2.b())
            .subscribe(g_2 {
                epgLiveData.postValue(it)
            },
                g_2 {
                    // Errors are only printed, so epgLiveData keeps its last value.
                    it.printStackTrace()
                })
        disposables2.b(subscribe)
    }
}
