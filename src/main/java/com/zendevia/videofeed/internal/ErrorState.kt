/*
 * A feed load state that carries an error message and prints as Error(message=...).
 */
package com.zendevia.videofeed.internal

data class ErrorState(val message: String) : FeedLoadState {
    override fun toString(): String = "Error(message=$message)"
}
