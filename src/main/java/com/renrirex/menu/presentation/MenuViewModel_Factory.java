/*
 * Builds MenuViewModel instances for Dagger from ten providers: a coroutine scope, an
 * EventsDispatcher, a StateProvider of MenuState, and seven screen providers for presenter,
 * section, article, author, show-details, clip and my-account screens. create captures the
 * providers, get resolves every one and forwards the results to newInstance, and newInstance calls
 * the MenuViewModel constructor with them in the same order. newInstance also lets callers that
 * already hold all ten values build the view model without going through any provider.
 */
package com.renrirex.menu.presentation;

import com.renrirex.api.ShowDetailsScreenProvider;
import com.renrirex.article.api.ArticleScreenProvider;
import com.renrirex.article.api.AuthorScreenProvider;
import com.renrirex.article.api.ClipScreenProvider;
import com.renrirex.article.api.PresenterScreenProvider;
import com.renrirex.article.api.SectionScreenProvider;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.menu.presentation.state.MenuState;
import com.renrirex.myaccount.api.MyAccountScreenProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  /**
   * Holds the scope handed to the view model, and a new value is fetched from this provider each
   * time get runs.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<PresenterScreenProvider> presenterScreenProvider;

  private final Provider<SectionScreenProvider> sectionScreenProvider;

  private final Provider<ArticleScreenProvider> articleScreenProvider;

  private final Provider<AuthorScreenProvider> authorScreenProvider;

  private final Provider<ShowDetailsScreenProvider> showDetailsScreenProvider;

  private final Provider<ClipScreenProvider> clipScreenProvider;

  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  /**
   * Dagger keys bindings by their full generic type, so this StateProvider<MenuState> resolves
   * separately from the StateProvider<SearchState> that SearchViewModel receives.
   */
  private final Provider<StateProvider<MenuState>> stateProvider;

  /**
   * The constructor is private, so factories come only from create, which passes the providers
   * through unchanged.
   */
  private MenuViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<StateProvider<MenuState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.presenterScreenProvider = presenterScreenProvider;
    this.sectionScreenProvider = sectionScreenProvider;
    this.articleScreenProvider = articleScreenProvider;
    this.authorScreenProvider = authorScreenProvider;
    this.showDetailsScreenProvider = showDetailsScreenProvider;
    this.clipScreenProvider = clipScreenProvider;
    this.myAccountScreenProvider = myAccountScreenProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public MenuViewModel get() {
    // The ten providers are resolved on each call in declaration order, so every get builds a new
    // MenuViewModel. If any provider throws, no view model is built and the providers after it are
    // not resolved.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), presenterScreenProvider.get(), sectionScreenProvider.get(), articleScreenProvider.get(), authorScreenProvider.get(), showDetailsScreenProvider.get(), clipScreenProvider.get(), myAccountScreenProvider.get(), stateProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<PresenterScreenProvider> presenterScreenProvider,
      Provider<SectionScreenProvider> sectionScreenProvider,
      Provider<ArticleScreenProvider> articleScreenProvider,
      Provider<AuthorScreenProvider> authorScreenProvider,
      Provider<ShowDetailsScreenProvider> showDetailsScreenProvider,
      Provider<ClipScreenProvider> clipScreenProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<StateProvider<MenuState>> stateProvider) {
    return new MenuViewModel_Factory(viewModelScopeProvider, dispatcherProvider, presenterScreenProvider, sectionScreenProvider, articleScreenProvider, authorScreenProvider, showDetailsScreenProvider, clipScreenProvider, myAccountScreenProvider, stateProvider);
  }

  public static MenuViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, PresenterScreenProvider presenterScreenProvider,
      SectionScreenProvider sectionScreenProvider, ArticleScreenProvider articleScreenProvider,
      AuthorScreenProvider authorScreenProvider,
      ShowDetailsScreenProvider showDetailsScreenProvider,
      ClipScreenProvider clipScreenProvider, MyAccountScreenProvider myAccountScreenProvider,
      StateProvider<MenuState> stateProvider) {
    // The seven screen providers all have distinct types, so a swapped pair fails to compile, but
    // the list still has to mirror the constructor's parameter order.
    return new MenuViewModel(viewModelScope, dispatcher, presenterScreenProvider, sectionScreenProvider, articleScreenProvider, authorScreenProvider, showDetailsScreenProvider, clipScreenProvider, myAccountScreenProvider, stateProvider);
  }
}
