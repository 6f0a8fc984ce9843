package com.zendevia.videofeed.internal

import com.zendevia.common.feed.FeedElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The load state of the feed's first page. */
sealed interface FeedLoadState

object InitialUiState : FeedLoadState

object LoadingState : FeedLoadState

object NoErrorState : FeedLoadState

/** What happened to the feed's pages, as the controller saw it. */
sealed class FeedEvent

object FeedLoadStarted : FeedEvent()

object FeedPageLoaded : FeedEvent()

object FeedEndReached : FeedEvent()

/** What the view model asks the feed view to do. */
sealed class FeedViewAction

data class ScrollToPositionAction(val index: Int) : FeedViewAction()

data class OpenPlayerAction(
    val feedElement: FeedElement,
    val position: Int,
    val variant: String,
    val posterId: String?,
) : FeedViewAction()

object LoadingAction : FeedViewAction()

object LoadDataAction : FeedViewAction()

object EmptyFeedAction : FeedViewAction()

object EndOfFeedAction : FeedViewAction()

/** The controller's own coroutine scope, on the main thread. */
internal object ScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
