package com.zendevia.feed.internal.remote.sku

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.remote.AbstractFeedRemoteSource
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * Remote feed for one channel's products, keyed by external product ids; channelId and
 * productExtIds are sent with the first request and with every later page.
 */
internal class SkuFeedSource(
    private val channelId: String,
    private val productExtIds: List<String>,
    httpClient: HttpClient,
    authenticator: Authenticator,
    logger: FeedLogger,
    shareBaseUrl: String,
    feedResource: FeedResource.Sku,
    networkMonitor: NetworkMonitor,
    logoConfig: LogoConfig,
) : AbstractFeedRemoteSource(
    httpClient,
    authenticator,
    logger,
    shareBaseUrl,
    feedResource,
    networkMonitor,
    logoConfig,
) {
    /**
     * The first page comes from a mutation that creates the feed; later pages query it by id.
     */
    override fun buildInitialQuery(initialPageItems: Int): String {
        return gqlMutation {
            createChannelProductExtIdFeed(
                channelId = channelId,
                productExtIds = productExtIds,
                initialPageItems = initialPageItems
            )
        }.makeQueryString()
    }

    /**
     * id must be non-null here because it is cast to String.
     */
    override fun buildPageQuery(initialPageItems: Int, id: String?, cursor: String?): String {
        return gqlQuery {
            mutation(
                "feed",
                gqlParamOf(GqlParameterType.String("id", id as String)),
            ) {
                channelProductExtIdFeedQuery(
                    channelId = channelId,
                    productExtIds = productExtIds,
                    initialPageItems = initialPageItems,
                    cursor = cursor
                )
            }
        }.makeQueryString()
    }
}
