/*
 * Wires the top stories screen into Dagger. Most methods add one entry to a map of EventHandler
 * values, keyed by the event class named in @EventHandlerKey. The other three bind this feature's
 * state provider, UI component state holder and state factory to the core types they implement. No
 * method has a body: @Binds only tells Dagger which implementation to supply for a type, so each
 * implementation class must itself be injectable. Qualifiers on two bindings keep them apart from
 * other bindings of the same core types.
 */
package com.renrirex.topstories.presentation.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.core.shared.handlers.OnArticleOrClipClickedHandler
import com.renrirex.core.shared.handlers.OnAvatarClickedHandler
import com.renrirex.core.shared.handlers.OnCarouselItemClickedHandler
import com.renrirex.core.shared.handlers.OnPremiumStatusSyncHandler
import com.renrirex.core.shared.handlers.OnPresenterClickedHandler
import com.renrirex.core.shared.handlers.OnShowClickedHandler
import com.renrirex.topstories.presentation.events.OnArticleOrClipClicked
import com.renrirex.topstories.presentation.events.OnAuthorOrPresenterClicked
import com.renrirex.topstories.presentation.events.OnAvatarClicked
import com.renrirex.topstories.presentation.events.OnCarouselItemClicked
import com.renrirex.topstories.presentation.events.OnCarouselScheduleItemClicked
import com.renrirex.topstories.presentation.events.OnCategoryChanged
import com.renrirex.topstories.presentation.events.OnContentRefresh
import com.renrirex.topstories.presentation.events.OnDismissHomeLoyaltyTermsBannerClicked
import com.renrirex.topstories.presentation.events.OnHomeLoyaltyLearnMoreClicked
import com.renrirex.topstories.presentation.events.OnHomeLoyaltyTermsOfUseClicked
import com.renrirex.topstories.presentation.events.OnHomeOpened
import com.renrirex.topstories.presentation.events.OnMyLoyaltyPointsClicked
import com.renrirex.topstories.presentation.events.OnPremiumStatusSync
import com.renrirex.topstories.presentation.events.OnPresenterClicked
import com.renrirex.topstories.presentation.events.OnScrollEndReached
import com.renrirex.topstories.presentation.events.OnShowClicked
import com.renrirex.topstories.presentation.events.OnSyncHomeContract
import com.renrirex.topstories.presentation.events.OnWatchIconClicked
import com.renrirex.topstories.presentation.events.handlers.OnAuthorClickedHandler
import com.renrirex.topstories.presentation.events.handlers.OnCategoryChangedHandler
import com.renrirex.topstories.presentation.events.handlers.OnDismissHomeLoyaltyTermsBannerClickedHandler
import com.renrirex.topstories.presentation.events.handlers.OnHomeLoyaltyLearnMoreClickedHandler
import com.renrirex.topstories.presentation.events.handlers.OnHomeLoyaltyTermsOfUseClickedHandler
import com.renrirex.topstories.presentation.events.handlers.OnHomeOpenedHandler
import com.renrirex.topstories.presentation.events.handlers.OnMyLoyaltyPointsClickedHandler
import com.renrirex.topstories.presentation.events.handlers.OnScheduleItemClickedHandler
import com.renrirex.topstories.presentation.events.handlers.OnScrollEndReachedHandler
import com.renrirex.topstories.presentation.events.handlers.OnSyncHomeContractHandler
import com.renrirex.topstories.presentation.events.handlers.OnWatchIconClickedHandler
import com.renrirex.topstories.presentation.events.handlers.RefreshContentHandler
import com.renrirex.topstories.presentation.state.TopStoriesState
import com.renrirex.topstories.presentation.state.TopStoriesStateProvider
import com.renrirex.topstories.presentation.state.TopStoriesUiComponentsStateHolderImpl
import com.renrirex.topstories.presentation.state.factory.TopStoriesStateFactoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.multibindings.IntoMap

@Module
internal interface TopStoriesModule {

  @Binds
  @IntoMap
  @EventHandlerKey(OnScrollEndReached::class)
  fun bindOnScrollEndReachedHandler(eventHandler: OnScrollEndReachedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnHomeOpened::class)
  fun bindOnHomeOpenedHandler(eventHandler: OnHomeOpenedHandler): EventHandler

  /**
   * The key and handler names differ (OnContentRefresh, RefreshContentHandler), and nothing but
   * this annotation pairs them.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnContentRefresh::class)
  fun bindOnRefreshHandler(eventHandler: RefreshContentHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnCategoryChanged::class)
  fun bindOnCategoryChangedHandler(eventHandler: OnCategoryChangedHandler): EventHandler

  /**
   * OnPresenterClicked and OnAuthorOrPresenterClicked are separate keys, each routed to its own
   * handler.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnPresenterClicked::class)
  fun bindOnPresenterClickedHandler(eventHandler: OnPresenterClickedHandler): EventHandler

  /**
   * The event carries authorId plus a nullable presenterId, yet it maps to OnAuthorClickedHandler,
   * so any use of the presenter id rests on that handler.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnAuthorOrPresenterClicked::class)
  fun bindOnAuthorOrPresenterClickedHandler(eventHandler: OnAuthorClickedHandler): EventHandler

  /**
   * Like the presenter, avatar, carousel, article and premium status handlers here, this handler
   * comes from the shared core package; one class can serve several features while the key stays
   * this feature's event type.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnShowClicked::class)
  fun bindOnShowClickedHandler(eventHandler: OnShowClickedHandler): EventHandler

  /**
   * The key is this feature's OnAvatarClicked object, which passes the top stories page type to
   * its core base class, so the entry is registered under that subclass.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnAvatarClicked::class)
  fun bindOnAvatarClickedHandler(eventHandler: OnAvatarClickedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnCarouselItemClicked::class)
  fun bindOnCarouselItemClickedHandler(eventHandler: OnCarouselItemClickedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnArticleOrClipClicked::class)
  fun bindOnArticleOrClipClickedHandler(eventHandler: OnArticleOrClipClickedHandler): EventHandler

  /**
   * The event holds an Android Context alongside the item, so its handler can take a Context from
   * the event rather than have one injected.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnCarouselScheduleItemClicked::class)
  fun bindOnScheduleItemClickedHandler(eventHandler: OnScheduleItemClickedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnPremiumStatusSync::class)
  fun bindOnPremiumStatusSyncHandler(eventHandler: OnPremiumStatusSyncHandler): EventHandler

  /**
   * Unqualified and unscoped here, so any scope comes from TopStoriesStateProvider itself, and
   * every request for StateProvider<TopStoriesState> is satisfied by it.
   */
  @Binds
  fun bindTopStoriesStateProvider(stateProvider: TopStoriesStateProvider): StateProvider<TopStoriesState>

  @TopStoriesUiComponentsStateHolder
  @Binds
  @ViewModelScoped
  fun bindTopStoriesUiComponentsStateHolder(stateProvider: TopStoriesUiComponentsStateHolderImpl): FeatureUiComponentsStateHolder

  /**
   * No scope is declared here, so unless TopStoriesStateFactoryImpl has one, each injection may
   * get a new factory; callers must request the qualified FeatureMainUiStateFactory.
   */
  @TopStoriesStateFactory
  @Binds
  fun bindTopStoriesStateFactory(impl: TopStoriesStateFactoryImpl): FeatureMainUiStateFactory

  @Binds
  @IntoMap
  @EventHandlerKey(OnWatchIconClicked::class)
  fun bindOnWatchIconClickedHandler(eventHandler: OnWatchIconClickedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnMyLoyaltyPointsClicked::class)
  fun bindOnMyLoyaltyPointsClickedHandler(eventHandler: OnMyLoyaltyPointsClickedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnSyncHomeContract::class)
  fun bindOnSyncHomeContractHandler(eventHandler: OnSyncHomeContractHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnHomeLoyaltyTermsOfUseClicked::class)
  fun bindOnHomeLoyaltyTermsOfUseClickedHandler(eventHandler: OnHomeLoyaltyTermsOfUseClickedHandler): EventHandler

  /**
   * OnHomeLoyaltyLearnMoreClicked and OnDismissHomeLoyaltyTermsBannerClicked are data objects with
   * no fields, so their handlers act on the event type alone.
   */
  @Binds
  @IntoMap
  @EventHandlerKey(OnHomeLoyaltyLearnMoreClicked::class)
  fun bindOnHomeLoyaltyLearnMoreClickedHandler(eventHandler: OnHomeLoyaltyLearnMoreClickedHandler): EventHandler

  @Binds
  @IntoMap
  @EventHandlerKey(OnDismissHomeLoyaltyTermsBannerClicked::class)
  fun bindOnDismissHomeLoyaltyTermsBannerClickedHandler(eventHandler: OnDismissHomeLoyaltyTermsBannerClickedHandler): EventHandler
}
