/*
 * Outcome of posting a comment: success or a specific rejection reason.
 */
package com.renrirex.domain.utils

enum class PostCommentResult {
    SUCCESS,
    UNAUTHORIZED,
    BANNED,
    NO_CONVERSATION,
    FAILED
}
