package com.zendevia.player.pager

import com.zendevia.ads.AdSettingsRepository
import com.zendevia.ads.AdsRepository
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository
import com.zendevia.player.pager.internal.lazy.LazyLoader
import com.zendevia.player.pager.internal.lazy.DefaultLazyLoader

internal class PlayerPagerLazyLoaderProvider(private val thisModule: DiModule) : (ParametersHolder) -> LazyLoader {
    /**
     * Builds a new DefaultLazyLoader on each call with FIRST_NEXT_ITEMS_SIZE, 3, as its first
     * argument; the feed, ads and ad-settings repositories must all resolve from this module.
     */
    override fun invoke(it: ParametersHolder): LazyLoader {
        return DefaultLazyLoader(
            FIRST_NEXT_ITEMS_SIZE,
            thisModule.provide<FeedRepository>(createKey("", FeedRepository::class.java), ParametersHolder()),
            thisModule.provide<AdsRepository>(createKey("", AdsRepository::class.java), ParametersHolder()),
            thisModule.provide<AdSettingsRepository>(
                createKey("", AdSettingsRepository::class.java),
                ParametersHolder(),
            ),
        )
    }
}
