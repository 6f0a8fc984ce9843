package com.zendevia.feed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.mapper.ArticleMapper
import com.zendevia.feed.internal.remote.mapper.CallToActionMapper
import com.zendevia.feed.internal.remote.mapper.ChannelInfoMapper
import com.zendevia.feed.internal.remote.mapper.ChannelMapper
import com.zendevia.feed.internal.remote.mapper.ContentMapper
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.internal.remote.mapper.ItemMapper
import com.zendevia.feed.internal.remote.mapper.KeyMomentMapper
import com.zendevia.feed.internal.remote.mapper.LinkMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamProviderInfoMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamProviderMapper
import com.zendevia.feed.internal.remote.mapper.LivestreamStatusMapper
import com.zendevia.feed.internal.remote.mapper.PlaylistMapper
import com.zendevia.feed.internal.remote.mapper.PollOptionMapper
import com.zendevia.feed.internal.remote.mapper.ProductMapper
import com.zendevia.feed.internal.remote.mapper.ProductUnitOptionMapper
import com.zendevia.feed.internal.remote.mapper.SubtitleMapper
import com.zendevia.feed.internal.remote.mapper.ThumbnailMapper
import com.zendevia.feed.internal.remote.mapper.UnitOptionCategoryMapper
import com.zendevia.feed.internal.remote.mapper.VideoMapper

/**
 * Dependency injection module for the Feed module.
 * This module provides dependencies required by the feed functionality.
 */
internal val feedServiceModule: DiModule.() -> Unit = {

    // [START] Singleton
    singleProvide(FeedLogger::class.java, "") { FeedLogger() }
    singleProvide(ThumbnailMapper::class.java, "") { ThumbnailMapper() }
    singleProvide(UnitOptionCategoryMapper::class.java, "") { UnitOptionCategoryMapper() }
    singleProvide(ProductUnitOptionMapper::class.java, "") {
        // Each dependency is looked up with createKey built from the same qualifier string and
        // class as that class's singleProvide registration. If the two ever differ, the lookup
        // asks for a different key. The provide call sits inside the factory lambda, so it runs
        // only when that lambda is invoked, not while this module block runs. Each call gets its
        // own new ParametersHolder.
        ProductUnitOptionMapper(provide(createKey("", UnitOptionCategoryMapper::class.java), ParametersHolder()))
    }

    singleProvide(ChannelMapper::class.java, "") { ChannelMapper() }
    singleProvide(ChannelInfoMapper::class.java, "") {
        // ChannelInfoMapper receives the ChannelMapper registration. This starts the chain
        // ChannelMapper → ChannelInfoMapper → ItemMapper → ProductMapper that the entries below
        // extend.
        ChannelInfoMapper(provide(createKey("", ChannelMapper::class.java), ParametersHolder()))
    }
    singleProvide(ItemMapper::class.java, "") {
        // ItemMapper reaches ChannelMapper only through ChannelInfoMapper. It does not request
        // ChannelMapper directly.
        ItemMapper(provide(createKey("", ChannelInfoMapper::class.java), ParametersHolder()))
    }

    singleProvide(PlaylistMapper::class.java, "") { PlaylistMapper() }

    singleProvide(ProductMapper::class.java, "") {
        // Constructor arguments are positional, so their order must follow ProductMapper's
        // parameter list. The ProductMapper key resolved here is also requested by VideoMapper,
        // KeyMomentMapper and ArticleMapper.
        ProductMapper(
            provide(createKey("", ItemMapper::class.java), ParametersHolder()),
            provide(createKey("", PlaylistMapper::class.java), ParametersHolder())
        )
    }
    singleProvide(CallToActionMapper::class.java, "") { CallToActionMapper() }
    singleProvide(PollOptionMapper::class.java, "") { PollOptionMapper() }
    singleProvide(ContentMapper::class.java, "") {
        // ContentMapper is the only mapper in this block that is handed FeedLogger.
        ContentMapper(
            provide(createKey("", FeedLogger::class.java), ParametersHolder()),
            provide(createKey("", PollOptionMapper::class.java), ParametersHolder())
        )
    }

    singleProvide(SubtitleMapper::class.java, "") { SubtitleMapper() }
    singleProvide(VideoMapper::class.java, "") {
        // VideoMapper combines five mappers. SubtitleMapper and ProductMapper are also passed to
        // ArticleMapper, so a change to either constructor affects both registrations.
        VideoMapper(
            provide(createKey("", ThumbnailMapper::class.java), ParametersHolder()),
            provide(createKey("", ProductMapper::class.java), ParametersHolder()),
            provide(createKey("", CallToActionMapper::class.java), ParametersHolder()),
            provide(createKey("", ContentMapper::class.java), ParametersHolder()),
            provide(createKey("", SubtitleMapper::class.java), ParametersHolder())
        )
    }

    singleProvide(LivestreamProviderMapper::class.java, "") { LivestreamProviderMapper() }
    singleProvide(LivestreamProviderInfoMapper::class.java, "") {
        // ArticleMapper reaches LivestreamProviderMapper only through this wrapper.
        LivestreamProviderInfoMapper(provide(createKey("", LivestreamProviderMapper::class.java), ParametersHolder()))
    }
    singleProvide(LinkMapper::class.java, "") { LinkMapper() }
    singleProvide(LivestreamStatusMapper::class.java, "") { LivestreamStatusMapper() }
    singleProvide(KeyMomentMapper::class.java, "") {
        // KeyMomentMapper depends on ProductMapper alone. It therefore also pulls in the
        // ItemMapper and PlaylistMapper chain behind it.
        KeyMomentMapper(provide(createKey("", ProductMapper::class.java), ParametersHolder()))
    }

    singleProvide(ArticleMapper::class.java, "") {
        // ArticleMapper takes seven dependencies in this exact positional order. Adding, removing
        // or reordering one here needs the matching change in its constructor. VideoMapper and
        // SubtitleMapper are requested here as well as by FeedElementMapper and VideoMapper
        // respectively.
        ArticleMapper(
            provide(createKey("", ProductMapper::class.java), ParametersHolder()),
            provide(createKey("", LivestreamProviderInfoMapper::class.java), ParametersHolder()),
            provide(createKey("", LinkMapper::class.java), ParametersHolder()),
            provide(createKey("", LivestreamStatusMapper::class.java), ParametersHolder()),
            provide(createKey("", VideoMapper::class.java), ParametersHolder()),
            provide(createKey("", SubtitleMapper::class.java), ParametersHolder()),
            provide(createKey("", KeyMomentMapper::class.java), ParametersHolder())
        )
    }
    singleProvide(FeedElementMapper::class.java, "") {
        // FeedElementMapper sits at the top of this graph. Resolving it pulls in VideoMapper and
        // ArticleMapper and, through them, every registration above except
        // UnitOptionCategoryMapper and ProductUnitOptionMapper.
        FeedElementMapper(
            provide(createKey("", VideoMapper::class.java), ParametersHolder()),
            provide(createKey("", ArticleMapper::class.java), ParametersHolder())
        )
    }
    // [END] Singleton
}
