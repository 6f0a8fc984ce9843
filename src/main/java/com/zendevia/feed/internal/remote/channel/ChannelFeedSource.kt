/*
 * Supplies the query strings for one channel's personalised feed. The first page comes from a
 * createChannelPersonalizedFeed mutation keyed by channelId, and each later page comes from the
 * shared buildFeedPageQuery. The channelId is fixed at construction, so every first page of an
 * instance names the same channel.
 */
package com.zendevia.feed.internal.remote.channel

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.AbstractFeedRemoteSource
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlParamOf
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * One channel's feed, personalised for the viewer.
 */
internal class ChannelFeedSource(
    private val channelId: String,
    httpClient: HttpClient,
    authenticator: Authenticator,
    feedLogger: FeedLogger,
    shareBaseUrl: String,
    feedResource: FeedResource.Channel,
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
    /**
     * The requested page size, for example 10, goes to feedField together with the single
     * channelId parameter.
     */
    override fun buildInitialQuery(pageSize: Int): String = gqlMutation {
        feedField(
            "createChannelPersonalizedFeed",
            gqlParamOf(GqlParameterType.String("channelId", channelId)),
            pageSize
        )
    }.makeQueryString()

    /**
     * Passes both cursors through unchanged, so paging works as it does for the other sources that
     * use buildFeedPageQuery.
     */
    override fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String =
        buildFeedPageQuery(pageSize, cursor, nextCursor)
}
