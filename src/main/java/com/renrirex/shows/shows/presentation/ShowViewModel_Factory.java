/*
 * Supplies ShowViewModel to Dagger from three dependencies: an EventsDispatcher, a CoroutineScope
 * and a StateProvider of ShowsState. get() resolves the three Providers in constructor order and
 * delegates to newInstance, which calls the constructor. create() is the only way to build the
 * factory, because its constructor is private.
 */
package com.renrirex.shows.shows.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.shows.shows.presentation.state.ShowsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ShowViewModel_Factory implements Factory<ShowViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<StateProvider<ShowsState>> stateProvider;

  private ShowViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ShowsState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ShowViewModel get() {
    // Every call constructs a separate ShowViewModel with freshly resolved dependencies. Any
    // sharing of the dispatcher, scope or state provider between view models comes from how those
    // Providers are scoped.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static ShowViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ShowsState>> stateProvider) {
    return new ShowViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  /**
   * The parameters follow the ShowViewModel constructor order: dispatcher, then scope, then state
   * provider.
   */
  public static ShowViewModel newInstance(EventsDispatcher dispatcher, CoroutineScope scope,
      StateProvider<ShowsState> stateProvider) {
    return new ShowViewModel(dispatcher, scope, stateProvider);
  }
}
