/*
 * Loads feed pages from a GraphQL endpoint and turns each response into a FeedPageResult.
 * Subclasses supply the query text for the first page and for later pages. loadPage sends the
 * first query only when the network is available. requestNextPage builds its query from the
 * cursors kept on this object. executeQuery gets a refreshed token, POSTs the query, parses the
 * reply and maps the outcome. Only a successful parse updates the shared cursors, so
 * requestNextPage returns EndOfFeedState until a page has loaded.
 */
package com.zendevia.feed.internal.remote

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.FeedParseEndOfFeed
import com.zendevia.feed.internal.FeedParseError
import com.zendevia.feed.internal.FeedParseNotFound
import com.zendevia.feed.internal.FeedParseSuccess
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.feed.internal.serialization.FeedResponseParser
import com.zendevia.gql.GqlFieldBuilder
import com.zendevia.gql.GqlParameterType
import com.zendevia.gql.GqlParameters
import com.zendevia.gql.gqlFragment
import com.zendevia.gql.gqlParamOf
import com.zendevia.gql.gqlQuery
import com.zendevia.logger.LogTarget
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.viewoptions.LogoConfig

internal abstract class AbstractFeedRemoteSource(
    private val httpClient: HttpClient,
    private val authenticator: Authenticator,
    private val logger: FeedLogger,
    private val shareBaseUrl: String,
    private val feedResource: FeedResource,
    private val networkMonitor: NetworkMonitor,
    private val logoConfig: LogoConfig
) : RemoteFeedDataSource {

    /**
     * Cursor from the last successful parse, handed to subclasses as the cursor argument of
     * buildPageQuery; it may be null.
     */
    protected var cursor: String? = null
    /**
     * Next-page cursor from the last successful parse; while it is null, requestNextPage ends the
     * feed without sending a request.
     */
    private var nextCursor: String? = null

    /**
     * Page-info selection: both boundary cursors and whether pages exist before and after this
     * one.
     */
    protected val feedFragment = gqlFragment {
        field("startCursor")
        field("endCursor")
        field("hasPreviousPage")
        field("hasNextPage")
    }

    /**
     * Each edge selects its cursor, its variant and a node that is either a Video or a LiveStream,
     * each built with logoConfig and shareBaseUrl.
     */
    protected val edgesFragment = gqlFragment {
        field("cursor")
        field("variant")
        field("node") {
            union {
                fragment("Video", VideoRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
                fragment("LiveStream", LivestreamRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
            }
        }
    }

    protected val messageFragment = gqlFragment {
        field("message")
    }

    /**
     * A feed field: the feed's id and its first [pageSize] items after [after], or the message of
     * a FeedNotFoundError.
     */
    protected fun GqlFieldBuilder.feedField(
        fieldName: String,
        parameters: GqlParameters,
        pageSize: Int,
        after: String? = null
    ) {
        // The union lets one field come back either as a Feed with its items or as
        // FeedNotFoundError with only its message.
        mutation(fieldName, parameters) {
            union {
                fragment("Feed", gqlFragment {
                    field("id")
                    itemsConnection(pageSize, after)
                })
                fragment("FeedNotFoundError", messageFragment)
            }
        }
    }

    /** The items of a feed: page info and edges. */
    protected fun GqlFieldBuilder.itemsConnection(pageSize: Int, after: String?) {
        // With pageSize 20 and after "c9", this asks for the first 20 edges after cursor "c9";
        // after is null for a first page.
        mutation(
            "itemsConnection",
            gqlParamOf(GqlParameterType.Int("first", pageSize), GqlParameterType.String("after", after))
        ) {
            fragment("pageInfo", feedFragment)
            fragment("edges", edgesFragment)
        }
    }

    /** The page after [nextCursor] of the feed created earlier, whose id is [feedId]. */
    protected fun buildFeedPageQuery(pageSize: Int, feedId: String?, nextCursor: String): String =
        gqlQuery {
            // For example, pageSize 20, feedId "f1" and nextCursor "c9" give a query for feed "f1"
            // returning 20 items after "c9".
            feedField("feed", gqlParamOf(GqlParameterType.String("id", feedId)), pageSize, nextCursor)
        }.makeQueryString()

    /**
     * The query is built before the network check; when offline, OfflineState is returned without
     * a request, and the cursors stay as they were.
     */
    override suspend fun loadPage(pageSize: Int): FeedPageResult {
        val query = buildInitialQuery(pageSize)
        return if (networkMonitor.isNetworkAvailable()) {
            executeQuery(query)
        } else {
            OfflineState
        }
    }

    override suspend fun requestNextPage(pageSize: Int): FeedPageResult {
        val nextPageCursor = nextCursor ?: return EndOfFeedState

        // The subclass gets the stored cursor, which may be null, plus the non-null next cursor.
        val filteredQuery = buildPageQuery(pageSize, cursor, nextPageCursor)

        return executeQuery(filteredQuery)
    }

    protected abstract fun buildInitialQuery(pageSize: Int): String
    protected abstract fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String

    /**
     * Turns transport errors, parse outcomes and parser exceptions into FeedPageResult values, so
     * the caller gets a result instead of an exception from parsing.
     */
    private suspend fun executeQuery(query: String): FeedPageResult {
        val token = authenticator.getRefreshedToken()
        // An invalid token fails the page before any HTTP request is made.
        if (!token.isValid()) {
            logger.e("Token was not valid", LogTarget.REMOTE)
            return FeedRequestFailure(IllegalStateException("The token is not valid"))
        }

        // The body is raw GraphQL text, hence this content type added to the token's headers.
        val headers = token.buildHeaders() + ("Content-Type" to "application/graphql")

        // Caching is off, so each page request goes to the server.
        val request = HttpRequest.Builder("/fireworql")
            .headers(headers)
            .body(query)
            .doOutput(true)
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()

        // A transport error becomes FeedRequestFailure carrying the client's exception.
        return when (val traceWrapper = httpClient.execute(request)) {
            is RequestState.Error -> {
                FeedRequestFailure(traceWrapper.e)
            }
            is RequestState.Success -> {
                // Parser exceptions become FeedRequestFailure here instead of reaching the caller.
                try {
                    val result = FeedResponseParser.parseFeedResponse(traceWrapper.value, feedResource)
                    when (result) {
                        is FeedParseSuccess -> {
                            logger.v("Response received - nodes list size: ${result.nodes.size}", LogTarget.REMOTE)
                            // Storing both cursors is what lets the next requestNextPage continue
                            // after this page.
                            cursor = result.cursor
                            nextCursor = result.nextCursor
                            FeedPageSuccess(
                                nodes = result.nodes,
                                nextCursor = result.nextCursor,
                                feedResource = result.feedResource,
                                variant = result.variant
                            )
                        }
                        is FeedParseNotFound -> {
                            logger.i("Error fetching result: Feed not found")
                            FeedNotFoundState
                        }
                        is FeedParseEndOfFeed -> {
                            logger.i("End Of Feed Results")
                            EndOfFeedState
                        }
                        else -> {
                            // Any other parse result counts as failure; only a FeedParseError
                            // contributes its own message to the log.
                            if (result is FeedParseError) {
                                logger.e("Error fetching result: ${result.message}")
                            } else {
                                logger.e("Error fetching result")
                            }
                            // The remote log gets a generic line, and the caller gets a generic
                            // IllegalStateException rather than the parse message.
                            logger.e("Feed result was error", LogTarget.REMOTE)
                            FeedRequestFailure(IllegalStateException("Feed result was not success"))
                        }
                    }
                } catch (e: Exception) {
                    // Logged locally with the throwable and remotely as plain text with message
                    // and stack trace.
                    logger.e("Error fetching remote service", throwable = e)
                    logger.e("message = ${e.message} - stacktrace = ${e.stackTraceToString()}", LogTarget.REMOTE)
                    FeedRequestFailure(e)
                }
            }
        }
    }
}
