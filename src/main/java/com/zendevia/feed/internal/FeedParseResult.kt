package com.zendevia.feed.internal

import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.remote.model.NodeRemoteModel

/** What a GraphQL feed response holds, before it becomes a page result. */
internal sealed interface FeedParseResult

/**
 * A page of nodes. [cursor] is the feed's id, which later pages are requested by; [nextCursor] is
 * null on the last page.
 */
internal data class FeedParseSuccess(
    val cursor: String,
    val nextCursor: String?,
    val nodes: List<NodeRemoteModel>,
    val feedResource: FeedResource,
    val variant: String
) : FeedParseResult

internal object FeedParseEmpty : FeedParseResult

internal object FeedParseEndOfFeed : FeedParseResult

internal object FeedParseNotFound : FeedParseResult

internal object FeedParseInvalid : FeedParseResult

internal object FeedParseMismatch : FeedParseResult

internal object FeedParseUnknown : FeedParseResult

internal data class FeedParseError(val message: String) : FeedParseResult

internal data class FeedParseGraphQlErrors(val errors: String) : FeedParseResult
