/*
 * Models the outcome of observing a count: success carrying a flow of integer values, or failure
 * with an optional message.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain

import kotlinx.coroutines.flow.Flow

internal sealed interface ObserveViewerCountResult {
    data class Success(val viewerCountFlow: Flow<Int>) : ObserveViewerCountResult
    data class Failed(val errorMessage: String?) : ObserveViewerCountResult
}
