package com.zendevia.feed.internal.remote

import com.zendevia.authentication.Authenticator
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.FeedLogger
import com.zendevia.feed.internal.FeedParseEndOfFeed
import com.zendevia.feed.internal.FeedParseError
import com.zendevia.feed.internal.FeedParseNotFound
import com.zendevia.feed.internal.FeedParseSuccess
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.zendevia.feed.internal.serialization.FeedResponseParser
import com.zendevia.gql.gqlFragment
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
     * Both cursors change only on a successful parse, so other results keep the previous pair.
     */
    protected var cursor: String? = null
    /**
     * Null until a page parses with a next cursor. Null again when the latest page returned none.
     */
    private var nextCursor: String? = null

    protected val feedFragment = gqlFragment {
        field("startCursor")
        field("endCursor")
        field("hasPreviousPage")
        field("hasNextPage")
    }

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

    override suspend fun loadPage(pageSize: Int): FeedPageResult {
        val query = buildInitialQuery(pageSize)
        // Only the initial load checks the network. requestNextPage sends its request without this
        // check.
        return if (networkMonitor.isNetworkAvailable()) {
            executeQuery(query)
        } else {
            NoNetworkResult
        }
    }

    override suspend fun requestNextPage(pageSize: Int): FeedPageResult {
        // With no stored next cursor, this returns end of feed without sending a request.
        val nextPageCursor = nextCursor ?: return FeedEndOfFeedResult

        val filteredQuery = buildPageQuery(pageSize, cursor, nextPageCursor)

        return executeQuery(filteredQuery)
    }

    protected abstract fun buildInitialQuery(pageSize: Int): String
    protected abstract fun buildPageQuery(pageSize: Int, cursor: String?, nextCursor: String): String

    private suspend fun executeQuery(query: String): FeedPageResult {
        // A refreshed token is fetched for every query. If it is invalid, the result is an error
        // and nothing is sent.
        val token = authenticator.getRefreshedToken()
        if (!token.isValid) {
            logger.e("Token was not valid", LogTarget.REMOTE)
            return FeedErrorResult(IllegalStateException("The token is not valid"))
        }

        val headers = token.buildHeaders(mapOf("Content-Type" to "application/graphql"))

        // Caching is off, so every page request reaches the server.
        val request = HttpRequest.Builder("/fireworql")
            .headers(headers)
            .body(query)
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()

        return when (val traceWrapper = httpClient.execute(request)) {
            is RequestState.Error -> {
                FeedErrorResult(traceWrapper.e)
            }
            is RequestState.Success -> {
                // Parser exceptions become FeedErrorResult here instead of reaching the caller.
                try {
                    val result = FeedResponseParser.parse(traceWrapper.value, feedResource)
                    when (result) {
                        is FeedParseSuccess -> {
                            logger.v("Response received - nodes list size: ${result.nodes.size}", LogTarget.REMOTE)
                            // Saved for the next requestNextPage call, which passes both cursors
                            // to buildPageQuery.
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
                            FeedNotFoundResult
                        }
                        is FeedParseEndOfFeed -> {
                            logger.i("End Of Feed Results")
                            FeedEndOfFeedResult
                        }
                        else -> {
                            // Any result type not matched above also lands here, but only
                            // FeedParseError carries a message to log.
                            if (result is FeedParseError) {
                                logger.e("Error fetching result: ${result.message}")
                            } else {
                                logger.e("Error fetching result")
                            }
                            logger.e("Feed result was error", LogTarget.REMOTE)
                            FeedErrorResult(IllegalStateException("Feed result was not success"))
                        }
                    }
                } catch (e: Exception) {
                    logger.e("Error fetching remote service", throwable = e)
                    logger.e("message = ${e.message} - stacktrace = ${e.stackTraceToString()}", LogTarget.REMOTE)
                    FeedErrorResult(e)
                }
            }
        }
    }
}
