/*
 * Builds WatchViewModel from thirteen providers: a coroutine scope, an events dispatcher, nine
 * screen providers, a cast service and a state provider for WatchState. create stores the
 * providers in final fields. Each get resolves them all in constructor order and calls
 * newInstance, which runs the WatchViewModel constructor. No instance is cached, so every get
 * makes a new view model; how often that happens depends on the code that calls get.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

import com.renrirex.api.PresentersScreenProvider;
import com.renrirex.api.ShowDetailsScreenProvider;
import com.renrirex.api.ShowsScreenProvider;
import com.renrirex.article.api.ArticleScreenProvider;
import com.renrirex.article.api.AuthorScreenProvider;
import com.renrirex.article.api.ClipScreenProvider;
import com.renrirex.article.api.PresenterScreenProvider;
import com.renrirex.article.api.SectionScreenProvider;
import com.renrirex.cast.services.CastService;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myaccount.api.MyAccountScreenProvider;
import com.renrirex.watch.presentation.screens.main.state.WatchState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchViewModel_Factory implements Factory<WatchViewModel> {
  // The scope comes from the graph, so the view model runs its work in whatever CoroutineScope is
  // bound for it instead of one it creates.
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  // Nine screen providers follow, one per destination type. Some have near-identical names, such
  // as presentersScreenProvider and presenterScreenProvider, yet hold different types, so keep
  // each field paired with its own type when editing.
  private final Provider<PresentersScreenProvider> presentersScreenProvider;

  private final Provider<ShowsScreenProvider> showsScreenProvider;

  private final Provider<ShowDetailsScreenProvider> showDetailsScreenProvider;

  private final Provider<ArticleScreenProvider> articleScreenProvider;

  private final Provider<AuthorScreenProvider> authorScreenProvider;

  private final Provider<PresenterScreenProvider> presenterScreenProvider;

  private final Provider<ClipScreenProvider> clipScreenProvider;

  private final Provider<SectionScreenProvider> sectionScreenProvider;

  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  private final Provider<CastService> castServiceProvider;

  // This field is a Dagger provider whose value is itself a StateProvider of WatchState. get
  // unwraps it once, so the view model receives the StateProvider, not the Dagger provider.
  private final Provider<StateProvider<WatchState>> stateProvider;

  // The constructor is private, so construction goes through create. Storing the providers here
  // resolves nothing.
  private WatchViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<PresentersScreenProvider> presentersScreenProvider,
      Provider<ShowsScreenProvider> showsScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<CastService> castServiceProvider, Provider<StateProvider<WatchState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.presentersScreenProvider = presentersScreenProvider;
    this.showsScreenProvider = showsScreenProvider;
    this.showDetailsScreenProvider = showDetailsScreenProvider;
    this.articleScreenProvider = articleScreenProvider;
    this.authorScreenProvider = authorScreenProvider;
    this.presenterScreenProvider = presenterScreenProvider;
    this.clipScreenProvider = clipScreenProvider;
    this.sectionScreenProvider = sectionScreenProvider;
    this.myAccountScreenProvider = myAccountScreenProvider;
    this.castServiceProvider = castServiceProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public WatchViewModel get() {
    // All thirteen providers are resolved left to right before the constructor runs. An exception
    // from any of them aborts the whole build, so no partly built view model is made.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), presentersScreenProvider.get(), showsScreenProvider.get(), showDetailsScreenProvider.get(), articleScreenProvider.get(), authorScreenProvider.get(), presenterScreenProvider.get(), clipScreenProvider.get(), sectionScreenProvider.get(), myAccountScreenProvider.get(), castServiceProvider.get(), stateProvider.get());
  }

  // Takes the providers in the same order as the private constructor. Every call returns a
  // separate factory.
  public static WatchViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<PresentersScreenProvider> presentersScreenProvider,
      Provider<ShowsScreenProvider> showsScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<CastService> castServiceProvider, Provider<StateProvider<WatchState>> stateProvider) {
    return new WatchViewModel_Factory(viewModelScopeProvider, dispatcherProvider, presentersScreenProvider, showsScreenProvider, showDetailsScreenProvider, articleScreenProvider, authorScreenProvider, presenterScreenProvider, clipScreenProvider, sectionScreenProvider, myAccountScreenProvider, castServiceProvider, stateProvider);
  }

  // The parameter order matches WatchViewModel's constructor. The screen-provider parameters are
  // distinct types, so putting one in the wrong slot would not compile. Reordering the constructor
  // still means updating get, create and this method together.
  public static WatchViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, PresentersScreenProvider presentersScreenProvider,
      ShowsScreenProvider showsScreenProvider, ShowDetailsScreenProvider showDetailsScreenProvider,
      ArticleScreenProvider articleScreenProvider, AuthorScreenProvider authorScreenProvider,
      PresenterScreenProvider presenterScreenProvider, ClipScreenProvider clipScreenProvider,
      SectionScreenProvider sectionScreenProvider, MyAccountScreenProvider myAccountScreenProvider,
      CastService castService, StateProvider<WatchState> stateProvider) {
    return new WatchViewModel(viewModelScope, dispatcher, presentersScreenProvider, showsScreenProvider, showDetailsScreenProvider, articleScreenProvider, authorScreenProvider, presenterScreenProvider, clipScreenProvider, sectionScreenProvider, myAccountScreenProvider, castService, stateProvider);
  }
}
