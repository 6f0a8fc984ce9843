/*
 * Builds GraphQL request strings for a feed of products chosen by a channel and a list of product
 * external IDs. Sending requests, authentication and reading responses are left to
 * AbstractFeedRemoteSource, which receives the remaining constructor arguments. The first page
 * comes from a mutation that creates the feed. Later pages come from a query on the `feed` field,
 * addressed by the feed id and a cursor.
 */
package com.zendevia.feed.internal.remote.sku

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.AbstractFeedRemoteSource
import com.zendevia.gql.GqlFieldBuilder
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlFragment
import com.zendevia.gql.gqlMutation
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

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
     * Creates the feed and asks for its first initialPageItems items in the same request;
     * createChannelProductExtIdFeed is one of the data keys FeedResponseParser recognizes.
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
     * id is cast to String, so this method needs a non-null feed id.
     */
    override fun buildPageQuery(initialPageItems: Int, id: String?, cursor: String): String {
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

    /**
     * Only the create mutation carries the channel and product IDs as arguments; the page query
     * addresses the feed by its id alone.
     */
    private fun GqlFieldBuilder.createChannelProductExtIdFeed(
        channelId: String,
        productExtIds: List<String>,
        initialPageItems: Int
    ) = feedField("createChannelProductExtIdFeed", productFeedParameters(channelId, productExtIds), initialPageItems)

    /** Inside the `feed` field: the page after [cursor]. */
    private fun GqlFieldBuilder.channelProductExtIdFeedQuery(
        channelId: String,
        productExtIds: List<String>,
        initialPageItems: Int,
        cursor: String
    ) {
        // The union lets the response be a Feed, with its id and the items after cursor, or a
        // FeedNotFoundError with only its message; the parser maps the latter to FeedParseNotFound
        // by its __typename.
        union {
            fragment("Feed", gqlFragment {
                field("id")
                itemsConnection(initialPageItems, cursor)
            })
            fragment("FeedNotFoundError", messageFragment)
        }
    }

    private fun productFeedParameters(channelId: String, productExtIds: List<String>) = gqlParamOf(
        GqlParameterType.String("channelId", channelId),
        GqlParameterType.StringList("productExtIds", productExtIds),
    )
}
