/*
 * Builds TopStoriesViewModel instances for Dagger from eleven providers. These are a coroutine
 * scope, an events dispatcher, seven screen providers, a cast service and a state provider. create
 * only stores the providers. Each get() draws one value from every provider and passes them in
 * constructor order to newInstance, which calls the constructor directly. newInstance skips the
 * providers and can be called with dependencies already in hand.
 */
package com.renrirex.topstories.presentation;

import com.renrirex.api.ShowDetailsScreenProvider;
import com.renrirex.article.api.ArticleScreenProvider;
import com.renrirex.article.api.AuthorScreenProvider;
import com.renrirex.article.api.ClipScreenProvider;
import com.renrirex.article.api.PresenterScreenProvider;
import com.renrirex.article.api.SectionScreenProvider;
import com.renrirex.cast.services.CastService;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myaccount.api.MyAccountScreenProvider;
import com.renrirex.topstories.presentation.state.TopStoriesState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TopStoriesViewModel_Factory implements Factory<TopStoriesViewModel> {
  /**
   * Supplies the coroutine scope, which is passed first to the view model constructor.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<ArticleScreenProvider> articleScreenProvider;

  private final Provider<AuthorScreenProvider> authorScreenProvider;

  private final Provider<PresenterScreenProvider> presenterScreenProvider;

  private final Provider<SectionScreenProvider> sectionScreenProvider;

  private final Provider<ShowDetailsScreenProvider> showDetailsScreenProvider;

  private final Provider<ClipScreenProvider> clipScreenProvider;

  private final Provider<CastService> castServiceProvider;

  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  /**
   * Supplies the state holder typed to TopStoriesState, which is passed last.
   */
  private final Provider<StateProvider<TopStoriesState>> stateProvider;

  /**
   * Private, so instances come only through create. It stores the providers without calling any,
   * so no dependency is resolved until get().
   */
  private TopStoriesViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<CastService> castServiceProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<StateProvider<TopStoriesState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.articleScreenProvider = articleScreenProvider;
    this.authorScreenProvider = authorScreenProvider;
    this.presenterScreenProvider = presenterScreenProvider;
    this.sectionScreenProvider = sectionScreenProvider;
    this.showDetailsScreenProvider = showDetailsScreenProvider;
    this.clipScreenProvider = clipScreenProvider;
    this.castServiceProvider = castServiceProvider;
    this.myAccountScreenProvider = myAccountScreenProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public TopStoriesViewModel get() {
    // Java evaluates the eleven get() calls left to right in constructor order, so a provider that
    // throws stops construction before any view model exists.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), articleScreenProvider.get(), authorScreenProvider.get(), presenterScreenProvider.get(), sectionScreenProvider.get(), showDetailsScreenProvider.get(), clipScreenProvider.get(), castServiceProvider.get(), myAccountScreenProvider.get(), stateProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key-module factory, which hands out one shared
   * instance.
   */
  public static TopStoriesViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<CastService> castServiceProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<StateProvider<TopStoriesState>> stateProvider) {
    return new TopStoriesViewModel_Factory(viewModelScopeProvider, dispatcherProvider, articleScreenProvider, authorScreenProvider, presenterScreenProvider, sectionScreenProvider, showDetailsScreenProvider, clipScreenProvider, castServiceProvider, myAccountScreenProvider, stateProvider);
  }

  /**
   * Takes already-resolved dependencies and checks none of them for null before passing them on.
   */
  public static TopStoriesViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, ArticleScreenProvider articleScreenProvider,
      AuthorScreenProvider authorScreenProvider,
      PresenterScreenProvider presenterScreenProvider,
      SectionScreenProvider sectionScreenProvider,
      ShowDetailsScreenProvider showDetailsScreenProvider,
      ClipScreenProvider clipScreenProvider, CastService castService,
      MyAccountScreenProvider myAccountScreenProvider,
      StateProvider<TopStoriesState> stateProvider) {
    // The arguments follow the parameter list in order, and each type differs, so a misordered
    // call would not compile.
    return new TopStoriesViewModel(viewModelScope, dispatcher, articleScreenProvider, authorScreenProvider, presenterScreenProvider, sectionScreenProvider, showDetailsScreenProvider, clipScreenProvider, castService, myAccountScreenProvider, stateProvider);
  }
}
