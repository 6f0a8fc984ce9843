/*
 * Wires the article screen's dependencies for Dagger Hilt: its state factory, its UI-components
 * state holder, its state provider and a map from each article screen event class to the
 * EventHandler that processes it. Whatever consumes the injected EventHandler map can look up the
 * handler by the event's class and call it. Most handlers are article-specific, but several come
 * from the shared core package and are reused here. The companion object reads the navigation
 * arguments "articleId" and "alternativeEndpoint" from the SavedStateHandle and exposes them as
 * named values, so they must be present when the screen's dependencies are created.
 */
package com.renrirex.article.presentation.screens.article.presentation.di

import androidx.lifecycle.SavedStateHandle

import com.renrirex.article.presentation.screens.article.presentation.events.CheckCommentSession
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleDetails
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleLiked
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSaved
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSectionFavourite
import com.renrirex.article.presentation.screens.article.presentation.events.GoBack
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleAnimationFinished
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleSectionFavouriteClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnAuthorClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentPostResultShown
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentTyping
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentsClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnLikeArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogClose
import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnMembersOnlyArticleOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnMoreAboutSectionClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnPostCommentClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnSaveArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnShareClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnSyncArticleDetailsContract
import com.renrirex.article.presentation.screens.article.presentation.events.ResetArticleSavedAnimationStatus
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.CommentPostHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.GetArticleDetailsHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.GetArticleLikedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.GetArticleSavedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.GetArticleSectionFavouriteHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.GoBackHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnArticleAnimationFinishedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnArticleLinkClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnArticleSectionFavouriteClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnAuthorClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnCommentsClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnLikeArticleClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnLiveBlogCloseHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnLiveBlogOpenHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnMembersOnlyArticleOpenHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnMoreAboutSectionClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.OnSaveArticleClickedHandler
import com.renrirex.article.presentation.screens.article.presentation.events.handlers.ResetArticleSavedAnimationStatusHandler
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleStateProvider
import com.renrirex.article.presentation.screens.article.presentation.state.factory.ArticleStateFactory
import com.renrirex.article.presentation.screens.article.presentation.state.factory.ArticleStateFactoryImpl
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolderImpl
import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.events.OnTrackLoyaltyEvent
import com.renrirex.core.shared.handlers.OnAnalyticsEventHandler
import com.renrirex.core.shared.handlers.OnArticleClickedHandler
import com.renrirex.core.shared.handlers.OnShareClickedHandler
import com.renrirex.core.shared.handlers.OnSyncLayoutContractHandler
import com.renrirex.core.shared.handlers.OnTrackLoyaltyEventHandler

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Provides
import dagger.multibindings.IntoMap

import javax.inject.Named

@dagger.Module
interface ArticleModule {

    /**
     * No scope on this binding, so each injection point asks Dagger for an ArticleStateFactoryImpl
     * without any sharing imposed here.
     */
    @Binds
    fun bindArticleStateFactory(impl: ArticleStateFactoryImpl): ArticleStateFactory

    @Binds
    @ViewModelScoped
    fun bindArticleUiComponentsStateHolder(impl: ArticleUiComponentsStateHolderImpl): ArticleUiComponentsStateHolder

    /**
     * Exposes the concrete ArticleStateProvider under the generic StateProvider<ArticleState>
     * type, so code that depends only on the generic contract receives the article implementation.
     */
    @Binds
    fun bindArticleStateProvider(stateProvider: ArticleStateProvider): StateProvider<ArticleState>

    @Binds
    @IntoMap
    @EventHandlerKey(GetArticleDetails::class)
    fun bindGetArticleDetailsHandler(eventHandler: GetArticleDetailsHandler): EventHandler

    /**
     * The handler for clicks on an article comes from the shared core handlers rather than the
     * article screen's own handler package.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleClicked::class)
    fun bindOnArticleClickedHandler(eventHandler: OnArticleClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnAuthorClicked::class)
    fun bindOnAuthorClickedHandler(eventHandler: OnAuthorClickedHandler): EventHandler

    /**
     * Liking has separate keys for reading the current liked status (GetArticleLiked) and for the
     * user's click (OnLikeArticleClicked), each routed to its own handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLikeArticleClicked::class)
    fun bindOnLikeArticleClickedHandler(eventHandler: OnLikeArticleClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(GetArticleLiked::class)
    fun bindGetArticleLikedHandler(eventHandler: GetArticleLikedHandler): EventHandler

    /**
     * The section-favourite feature follows the same split: one event loads the status and the
     * other reacts to the user's click.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(GetArticleSectionFavourite::class)
    fun bindGetArticleSectionFavouriteHandler(eventHandler: GetArticleSectionFavouriteHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleSectionFavouriteClicked::class)
    fun bindOnArticleSectionFavouriteClickedHandler(eventHandler: OnArticleSectionFavouriteClickedHandler): EventHandler

    /**
     * The saved-article feature also splits into a status lookup and a click handler, plus the
     * animation reset bound further down.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(GetArticleSaved::class)
    fun bindGetGetArticleSavedHandler(eventHandler: GetArticleSavedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSaveArticleClicked::class)
    fun bindOnSaveArticleClickedHandler(eventHandler: OnSaveArticleClickedHandler): EventHandler

    /**
     * Opening and closing a live blog are separate event keys, each with its own handler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnLiveBlogOpen::class)
    fun bindOnLiveBlogOpenHandler(eventHandler: OnLiveBlogOpenHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnLiveBlogClose::class)
    fun bindOnLiveBlogCloseHandler(eventHandler: OnLiveBlogCloseHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnMoreAboutSectionClicked::class)
    fun bindOnMoreAboutSectionClickedHandler(eventHandler: OnMoreAboutSectionClickedHandler): EventHandler

    /**
     * Analytics events are routed to a shared core handler, so tracking behaviour is defined
     * outside this module.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnAnalyticsEvent::class)
    fun bindOnAnalyticsEventHandler(eventHandler: OnAnalyticsEventHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(GoBack::class)
    fun bindGoBackHandler(eventHandler: GoBackHandler): EventHandler

    /**
     * Paired with the saved-status events above: this key resets the saved animation status after
     * it has been shown.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(ResetArticleSavedAnimationStatus::class)
    fun bindResetArticleSavedAnimationStatusHandler(eventHandler: ResetArticleSavedAnimationStatusHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleLinkClicked::class)
    fun bindOnArticleLinkClickedHandler(eventHandler: OnArticleLinkClickedHandler): EventHandler

    /**
     * Sharing uses the shared core OnShareClickedHandler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShareClicked::class)
    fun bindOnShareClickedHandler(eventHandler: OnShareClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnMembersOnlyArticleOpen::class)
    fun bindOnMembersOnlyArticleOpenHandler(eventHandler: OnMembersOnlyArticleOpenHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnArticleAnimationFinished::class)
    fun bindOnArticleAnimationFinishedHandler(eventHandler: OnArticleAnimationFinishedHandler): EventHandler

    /**
     * CommentPostHandler is registered under four event keys: comment typing, the post-comment
     * click, the comment session check and the post-result acknowledgement. These bindings carry
     * no scope, so whether the four map entries share one handler instance depends on how
     * CommentPostHandler itself is scoped.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnCommentTyping::class)
    fun bindOnCommentTypingHandler(eventHandler: CommentPostHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnPostCommentClicked::class)
    fun bindOnPostCommentClickedHandler(eventHandler: CommentPostHandler): EventHandler

    /**
     * The session check goes to the same CommentPostHandler as the typing and posting events.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(CheckCommentSession::class)
    fun bindCheckCommentSessionHandler(eventHandler: CommentPostHandler): EventHandler

    /**
     * Acknowledging that the comment post result was shown goes to the same CommentPostHandler as
     * well.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnCommentPostResultShown::class)
    fun bindOnCommentPostResultShownHandler(eventHandler: CommentPostHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnCommentsClicked::class)
    fun bindOnCommentsClickedHandler(eventHandler: OnCommentsClickedHandler): EventHandler

    /**
     * The event class name and the handler class name differ here: OnSyncArticleDetailsContract is
     * served by the shared core OnSyncLayoutContractHandler.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncArticleDetailsContract::class)
    fun bindOnSyncArticleDetailsContractHandler(eventHandler: OnSyncLayoutContractHandler): EventHandler

    /**
     * Both the loyalty event class and its handler come from the core shared packages, so this
     * event is the same type used outside the article screen.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnTrackLoyaltyEvent::class)
    fun bindOnTrackLoyaltyEventHandler(eventHandler: OnTrackLoyaltyEventHandler): EventHandler

    companion object {
        @Provides
        @Named("articleId")
        fun provideArticleId(savedStateHandle: SavedStateHandle) =
            requireNotNull(savedStateHandle.get<Long>("articleId"))

        @Provides
        @Named("alternativeEndpoint")
        fun provideAlternativeEndpoint(savedStateHandle: SavedStateHandle) =
            requireNotNull(savedStateHandle.get<Boolean>("alternativeEndpoint"))
    }
}
