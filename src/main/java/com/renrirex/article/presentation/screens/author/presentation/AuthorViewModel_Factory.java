/*
 * Supplies AuthorViewModel objects from three providers: an EventsDispatcher, a CoroutineScope and
 * a StateProvider parameterized with AuthorState. create stores the providers, get() resolves them
 * on each call, and newInstance passes them by position to the AuthorViewModel constructor.
 */
package com.renrirex.article.presentation.screens.author.presentation;

import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AuthorViewModel_Factory implements Factory<AuthorViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The generic type argument is part of the binding key, so the graph must supply a StateProvider
   * bound specifically for AuthorState.
   */
  private final Provider<StateProvider<AuthorState>> stateProvider;

  private AuthorViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<AuthorState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AuthorViewModel get() {
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static AuthorViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<AuthorState>> stateProvider) {
    return new AuthorViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  /**
   * The scope parameter receives the value from viewModelScopeProvider. Argument order here must
   * stay dispatcher, scope, state provider.
   */
  public static AuthorViewModel newInstance(EventsDispatcher dispatcher, CoroutineScope scope,
      StateProvider<AuthorState> stateProvider) {
    return new AuthorViewModel(dispatcher, scope, stateProvider);
  }
}
