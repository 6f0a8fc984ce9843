/*
 * Supplies query strings for a channel's dynamic content feed, where one private buildQuery serves
 * both the first page and later ones. Each request sends the channel id, the parameter map, the
 * page size as first and an after cursor. It asks for a union of either a connection or one of
 * three error types. The first page sends after as null, and a later page sends the previous
 * page's nextCursor.
 */
package com.zendevia.feed.internal.remote.dynamiccontent

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.AbstractFeedRemoteSource
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlFragment
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * Content a channel picks for the given parameters, e.g. {"category": ["shoes"]}. The connection
 * comes back directly, without a feed id, so later pages are asked for by cursor alone.
 */
internal class DynamicContentFeedSource(
    private val channelId: String,
    private val parameters: Map<String, List<String>>,
    httpClient: HttpClient,
    authenticator: Authenticator,
    feedLogger: FeedLogger,
    shareBaseUrl: String,
    feedResource: FeedResource.DynamicContent,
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
     * For example, pageSize 10 gives first = 10 and after = null, so no cursor is sent.
     */
    override fun buildInitialQuery(pageSize: Int): String = buildQuery(pageSize, null)

    /**
     * The cursor argument is dropped, and nextCursor alone becomes the after value.
     */
    override fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String =
        buildQuery(pageSize, nextCursor)

    private fun buildQuery(pageSize: Int, after: String?): String = gqlQuery {
        mutation(
            "dynamicContentFeed",
            gqlParamOf(
                GqlParameterType.String("channelId", channelId),
                GqlParameterType.StringMap("parameters", parameters),
                GqlParameterType.Int("first", pageSize),
                GqlParameterType.String("after", after),
            )
        ) {
            // Each union member gets its own selection: the connection returns page info and
            // edges, and each of the three error types returns only what messageFragment selects.
            union {
                fragment("DynamicContentFeedItemConnection", gqlFragment {
                    fragment("pageInfo", feedFragment)
                    fragment("edges", edgesFragment)
                })
                fragment("DynamicContentBadValueError", messageFragment)
                fragment("DynamicContentBadConfigError", messageFragment)
                fragment("ChannelNotFoundError", messageFragment)
            }
        }
    }.makeQueryString()
}
