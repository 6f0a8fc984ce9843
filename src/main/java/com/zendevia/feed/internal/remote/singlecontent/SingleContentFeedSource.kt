/*
 * Requests a feed made of one video or livestream, chosen by its id. The initial query selects the
 * videoOrLiveStream field, whose result is a union, so the selection gets __typename plus one
 * inline fragment per member type, built from the Video and LiveStream remote models with the logo
 * settings and share base URL. Every later page request sends the same query again, so paging
 * always yields the same single item.
 */
package com.zendevia.feed.internal.remote.singlecontent

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.AbstractFeedRemoteSource
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.network.http.HttpClient
import com.zendevia.viewoptions.LogoConfig

/**
 * A feed of one video or livestream, asked for by its id. It has a single page.
 */
internal class SingleContentFeedSource(
    private val contentId: String,
    httpClient: HttpClient,
    authenticator: Authenticator,
    feedLogger: FeedLogger,
    private val shareBaseUrl: String,
    feedResource: FeedResource.SingleContent,
    networkMonitor: NetworkMonitor,
    private val logoConfig: LogoConfig,
) : AbstractFeedRemoteSource(
    httpClient,
    authenticator,
    feedLogger,
    shareBaseUrl,
    feedResource,
    networkMonitor,
    logoConfig,
) {
    override fun buildInitialQuery(pageSize: Int): String = gqlQuery {
        // Despite the helper's name, the document is a query; mutation here only renders a field
        // with arguments, giving videoOrLiveStream(id: "...") { __typename ... on Video { ... }
        // ... on LiveStream { ... } }.
        mutation("videoOrLiveStream", gqlParamOf(GqlParameterType.String("id", contentId))) {
            union {
                fragment("Video", VideoRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
                fragment("LiveStream", LivestreamRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
            }
        }
    }.makeQueryString()

    /**
     * pageSize and both cursors play no part, because the same id query is rebuilt.
     */
    override fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String =
        buildInitialQuery(pageSize)
}
