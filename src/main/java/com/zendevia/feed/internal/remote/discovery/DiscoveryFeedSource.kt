/*
 * Supplies the query strings for the discovery feed. The first page comes from a
 * createDiscoverFeed mutation, and each later page comes from the shared buildFeedPageQuery.
 * Unlike the channel and playlist sources, it holds no ids of its own, so every instance builds
 * the same first query for a given page size.
 */
package com.zendevia.feed.internal.remote.discovery

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.AbstractFeedRemoteSource
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlParamOf
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * The discovery feed: videos picked across channels.
 */
internal class DiscoveryFeedSource(
    httpClient: HttpClient,
    authenticator: Authenticator,
    feedLogger: FeedLogger,
    shareBaseUrl: String,
    feedResource: FeedResource.Discovery,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : AbstractFeedRemoteSource(
    httpClient,
    authenticator,
    feedLogger,
    shareBaseUrl,
    feedResource,
    networkMonitor,
    logoConfig,
) {
    override fun buildInitialQuery(pageSize: Int): String = gqlMutation {
        // gqlParamOf() is called with no arguments, so the mutation gets no inputs besides the
        // page size passed to feedField.
        feedField(
            "createDiscoverFeed",
            gqlParamOf(),
            pageSize
        )
    }.makeQueryString()

    /**
     * Same paging as the channel and playlist sources.
     */
    override fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String =
        buildFeedPageQuery(pageSize, cursor, nextCursor)
}
