/*
 * Supplies the query strings for a channel feed filtered by hashtags. The first page comes from a
 * createChannelHashtagFeed mutation that is given both the channelId and the filter expression,
 * and each later page comes from the shared buildFeedPageQuery. The expression is sent as a plain
 * string and is not checked here.
 */
package com.zendevia.feed.internal.remote.channelhashtags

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
 * The videos of a channel whose hashtags match a filter expression, e.g. "(and sale shoes)".
 */
internal class ChannelHashtagFeedSource(
    private val channelId: String,
    private val hashtagFilterExpression: String,
    httpClient: HttpClient,
    authenticator: Authenticator,
    feedLogger: FeedLogger,
    shareBaseUrl: String,
    feedResource: FeedResource.ChannelHashtag,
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
     * Only the first page carries the filter. buildPageQuery does not pass the filter on, so one
     * instance keeps the same filter for its whole feed.
     */
    override fun buildInitialQuery(pageSize: Int): String = gqlMutation {
        feedField(
            "createChannelHashtagFeed",
            gqlParamOf(
                GqlParameterType.String("channelId", channelId),
                GqlParameterType.String("filter", hashtagFilterExpression),
            ),
            pageSize
        )
    }.makeQueryString()

    /**
     * The filter and channelId are not among these arguments, so later pages are built from the
     * cursors alone.
     */
    override fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String =
        buildFeedPageQuery(pageSize, cursor, nextCursor)
}
