/*
 * Builds the per-scope object graph for one feed: a logger for the web socket, the local element
 * store, a remote page source chosen by the scope's FeedResource, the web socket service, and the
 * FeedRepository that combines them. Data comes from the FeedResource, which selects the remote
 * source; the remote source, the local store and the web socket service all feed into
 * FeedRepositoryImpl. Every entry is a singleProvide, so parts resolved twice in one scope are the
 * same instance. FeedScope is shared the same way by the full-screen holder and controller.
 * FeedResource, HttpClient, Authenticator, NetworkMonitor, LogoConfig, AdsRepository, AdOption,
 * LivestreamPlayerFactory, FeedElementMapper and the empty-qualifier FeedLogger are not registered
 * here, so they have to come from elsewhere in the scope.
 */
package com.zendevia.feed

import com.zendevia.ads.AdsRepository
import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.fullscreen.FullscreenStateController
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.feed.internal.FeedScope
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.FeedRepositoryImpl
import com.zendevia.feed.internal.local.LocalFeedDataSource
import com.zendevia.feed.internal.remote.RemoteFeedDataSource
import com.zendevia.feed.internal.remote.channel.ChannelFeedSource
import com.zendevia.feed.internal.remote.channelhashtags.ChannelHashtagFeedSource
import com.zendevia.feed.internal.remote.discovery.DiscoveryFeedSource
import com.zendevia.feed.internal.remote.dynamiccontent.DynamicContentFeedSource
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.internal.remote.playlist.PlaylistFeedSource
import com.zendevia.feed.internal.remote.shareurl.ShareUrlFeedSource
import com.zendevia.feed.internal.remote.singlecontent.SingleContentFeedSource
import com.zendevia.feed.internal.remote.sku.SkuFeedSource
import com.zendevia.feed.internal.remote.videoads.VideoAdsFeedSource
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * Like errorReportingServiceScopedModule, this is a DiModule receiver lambda. Applying it to a
 * scope's module gives each feed scope its own repository, stores and full-screen state.
 */
internal val feedServiceScopedModule: DiModule.() -> Unit = {
    // [START] Singleton
    singleProvide(FeedLogger::class.java, "FEED_WEB_SOCKET_LOGGER_QUALIFIER") { FeedLogger() }
    singleProvide(LocalFeedDataSource::class.java, "") {
        // Uses the FeedLogger with the empty qualifier. The logger registered just above, under
        // the web socket qualifier, goes only to FeedWebSocketService at its own provider.
        LocalFeedDataSource(provide(createKey("", FeedLogger::class.java), ParametersHolder()))
    }

    singleProvide(RemoteFeedDataSource::class.java, "") {
        // The when is an expression with no else branch, so it must cover every FeedResource
        // subtype. Adding a subtype stops compiling until a branch is added here. Most branches
        // share the same HTTP, auth, logger, share URL, network and logo dependencies and differ
        // only in the ids taken from the resource. ShareUrl passes its url as shareId, and Sku
        // passes productIds as productExtIds. VideoADs needs no HTTP client or authenticator and
        // reads through AdsRepository instead. A null vastXml reaches it as an empty string
        // because of orEmpty.
        when (val feedResource = provide<FeedResource>(createKey("", FeedResource::class.java), ParametersHolder())) {
            is FeedResource.Discovery ->
                DiscoveryFeedSource(
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder()),
                )

            is FeedResource.Channel ->
                ChannelFeedSource(
                    channelId = feedResource.channelId,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.Playlist ->
                PlaylistFeedSource(
                    channelId = feedResource.channelId,
                    playlistId = feedResource.playlistId,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.DynamicContent ->
                DynamicContentFeedSource(
                    channelId = feedResource.channelId,
                    parameters = feedResource.parameters,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.ShareUrl ->
                ShareUrlFeedSource(
                    shareId = feedResource.url,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.ChannelHashtag ->
                ChannelHashtagFeedSource(
                    channelId = feedResource.channelId,
                    hashtagFilterExpression = feedResource.hashtagFilterExpression,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.Sku ->
                SkuFeedSource(
                    channelId = feedResource.channelId,
                    productExtIds = feedResource.productIds,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    logger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.SingleContent ->
                SingleContentFeedSource(
                    contentId = feedResource.contentId,
                    httpClient = provide(createKey("", HttpClient::class.java), ParametersHolder()),
                    authenticator = provide(createKey("", Authenticator::class.java), ParametersHolder()),
                    feedLogger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    logoConfig = provide(createKey("", LogoConfig::class.java), ParametersHolder())
                )

            is FeedResource.VideoADs ->
                VideoAdsFeedSource(
                    channelId = feedResource.channelId,
                    xml = feedResource.vastXml.orEmpty(),
                    feedResource = feedResource,
                    networkMonitor = provide(createKey("", NetworkMonitor::class.java), ParametersHolder()),
                    adsRepository = provide(createKey("", AdsRepository::class.java), ParametersHolder()),
                    shareBaseUrl = provide(createKey("SHARE_BASE_URL_QUALIFIER", String::class.java), ParametersHolder()),
                )
        }
    }

    singleProvide(FeedWebSocketService::class.java, "") {
        // Takes the logger qualified with FEED_WEB_SOCKET_LOGGER_QUALIFIER, registered at the top
        // of this module. That keeps the socket's log output on a separate FeedLogger instance
        // from the one the data sources and repository use.
        FeedWebSocketService(
            provide(createKey("FEED_WEB_SOCKET_LOGGER_QUALIFIER", FeedLogger::class.java), ParametersHolder())
        )
    }

    singleProvide(FeedRepository::class.java, "") {
        // The local cache and remote service come from the singletons above, and the same
        // FeedResource instance also chose the remote source. The repository and anything else
        // resolving LocalFeedDataSource in this scope therefore share one element list and one
        // current index. That index starts at -1 until an element is made current.
        FeedRepositoryImpl(
            localCache = provide(createKey("", LocalFeedDataSource::class.java), ParametersHolder()),
            feedResource = provide(createKey("", FeedResource::class.java), ParametersHolder()),
            feedRemoteService = provide(createKey("", RemoteFeedDataSource::class.java), ParametersHolder()),
            feedWebSocketService = provide(createKey("", FeedWebSocketService::class.java), ParametersHolder()),
            logger = provide(createKey("", FeedLogger::class.java), ParametersHolder()),
            adsRepository = provide(createKey("", AdsRepository::class.java), ParametersHolder()),
            adOption = provide(createKey("", AdOption::class.java), ParametersHolder()),
            livestreamPlayerFactory = provide(createKey("", LivestreamPlayerFactory::class.java), ParametersHolder()),
            nodeMapper = provide(createKey("", FeedElementMapper::class.java), ParametersHolder())
        )
    }

    singleProvide(FeedScope::class.java, "") { FeedScope() }
    singleProvide(FullscreenStateHolder::class.java, "") {
        // Resolves to the FeedScope singleton instead of building a new object, so the holder and
        // the controller on the next entry are one instance. For example, after
        // setFullscreen("a"), isFullscreen("a") is true and isFullscreen("b") is false. After
        // setFullscreen(null), isFullscreen is false for every id.
        provide(createKey("", FeedScope::class.java), ParametersHolder())
    }
    singleProvide(FullscreenStateController::class.java, "") {
        // Must resolve the same FeedScope as the holder. Constructing a FeedScope here would give
        // the controller its own field, and what the player writes would never reach the feed
        // view.
        provide(createKey("", FeedScope::class.java), ParametersHolder())
    }
}
