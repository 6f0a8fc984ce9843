/*
 * Supplies ListenViewModel instances to Dagger from thirteen dependencies: a coroutine scope, an
 * events dispatcher, nine screen providers, a StateProvider for ListenState and a cast service.
 * create() stores one provider per dependency, and get() resolves them all and forwards them to
 * newInstance(), which passes them by position to the ListenViewModel constructor. The argument
 * order is the same in the constructor, create(), get() and newInstance(), so adding or reordering
 * a dependency means changing all four together.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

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
import com.renrirex.listen.presentation.screens.main.state.ListenState;
import com.renrirex.myaccount.api.MyAccountScreenProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ListenViewModel_Factory implements Factory<ListenViewModel> {
  /**
   * One provider field per view model dependency, declared in the same order as the
   * ListenViewModel constructor's parameters.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<PresentersScreenProvider> presentersScreenProvider;

  private final Provider<ShowsScreenProvider> showsScreenProvider;

  private final Provider<ShowDetailsScreenProvider> showDetailsScreenProvider;

  private final Provider<ArticleScreenProvider> articleScreenProvider;

  private final Provider<AuthorScreenProvider> authorScreenProvider;

  private final Provider<PresenterScreenProvider> presenterScreenProvider;

  private final Provider<ClipScreenProvider> clipScreenProvider;

  private final Provider<SectionScreenProvider> sectionScreenProvider;

  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  /**
   * Resolves to a StateProvider typed to ListenState, and that type argument must match the view
   * model constructor's parameter.
   */
  private final Provider<StateProvider<ListenState>> stateProvider;

  private final Provider<CastService> castServiceProvider;

  /**
   * Private, so instances come only from create(); it only stores the providers and resolves
   * nothing, so building this factory does not yet create any dependency.
   */
  private ListenViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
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
      Provider<StateProvider<ListenState>> stateProvider,
      Provider<CastService> castServiceProvider) {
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
    this.stateProvider = stateProvider;
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public ListenViewModel get() {
    // Every provider is resolved each time, left to right in constructor order; if one throws,
    // construction stops before ListenViewModel is built, and any unscoped dependency is fresh for
    // each view model.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), presentersScreenProvider.get(), showsScreenProvider.get(), showDetailsScreenProvider.get(), articleScreenProvider.get(), authorScreenProvider.get(), presenterScreenProvider.get(), clipScreenProvider.get(), sectionScreenProvider.get(), myAccountScreenProvider.get(), stateProvider.get(), castServiceProvider.get());
  }

  /**
   * Allocates a new factory on every call; unlike the factories that take no arguments, it cannot
   * return one shared instance, because its state is the set of providers passed in.
   */
  public static ListenViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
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
      Provider<StateProvider<ListenState>> stateProvider,
      Provider<CastService> castServiceProvider) {
    return new ListenViewModel_Factory(viewModelScopeProvider, dispatcherProvider, presentersScreenProvider, showsScreenProvider, showDetailsScreenProvider, articleScreenProvider, authorScreenProvider, presenterScreenProvider, clipScreenProvider, sectionScreenProvider, myAccountScreenProvider, stateProvider, castServiceProvider);
  }

  /**
   * Takes already resolved dependencies in the same thirteen-position order as get(), for example
   * the ShowDetailsScreenProvider fifth, right after the ShowsScreenProvider, and calls the
   * constructor with no extra checks.
   */
  public static ListenViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, PresentersScreenProvider presentersScreenProvider,
      ShowsScreenProvider showsScreenProvider,
      ShowDetailsScreenProvider showDetailsScenProvider,
      ArticleScreenProvider articleScreenProvider, AuthorScreenProvider authorScreenProvider,
      PresenterScreenProvider presenterScreenProvider, ClipScreenProvider clipScreenProvider,
      SectionScreenProvider sectionScreenProvider, MyAccountScreenProvider myAccountScreenProvider,
      StateProvider<ListenState> stateProvider, CastService castService) {
    // Arguments are matched by position only, so any reordering of the constructor's parameters
    // must be mirrored here.
    return new ListenViewModel(viewModelScope, dispatcher, presentersScreenProvider, showsScreenProvider, showDetailsScenProvider, articleScreenProvider, authorScreenProvider, presenterScreenProvider, clipScreenProvider, sectionScreenProvider, myAccountScreenProvider, stateProvider, castService);
  }
}
