/*
 * Builds the PlayerActivityViewModel for the feed-view scope, which registers this factory. Each
 * create call resolves the feed repository, host-app analytics reporter and picture-in-picture
 * observable from the module it was given.
 */
package com.zendevia.player.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.internal.PlayerActivityViewModel

internal class FeedViewPlayerActivityViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val thisModule: DiModule,
) : ViewModelProvider.Factory {
    /**
     * Callers must request PlayerActivityViewModel, because the result is cast unchecked; asking
     * for another ViewModel class fails with ClassCastException at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PlayerActivityViewModel(
            thisModule.provide<FeedRepository>(createKey("", FeedRepository::class.java), ParametersHolder()),
            thisModule.provide<HostAppAnalyticsReporter>(
                createKey("", HostAppAnalyticsReporter::class.java),
                ParametersHolder(),
            ),
            thisModule.provide<PipObservable>(createKey("", PipObservable::class.java), ParametersHolder()),
        ) as T
    }
}
