/*
 * Load outcome: the Success singleton, or an EmptyFeed error with an optional exception.
 */
package com.zendevia.player.pager.internal

sealed interface PlayerFeedResult {
    object Success : PlayerFeedResult
    sealed interface Error : PlayerFeedResult {
        data class EmptyFeed(val e: Exception? = null) : Error
    }
}
