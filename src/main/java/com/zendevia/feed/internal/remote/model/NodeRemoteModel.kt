package com.zendevia.feed.internal.remote.model

/**
 * One item of a feed page: a video or a livestream, told apart by the node's __typename.
 */
sealed interface NodeRemoteModel {
    val id: String
}
