/*
 * Assembles PresenterViewModel objects from an events dispatcher, a coroutine scope and a
 * StateProvider of PresenterState. create() captures the three providers, and each get() resolves
 * them in constructor order before calling newInstance. A new view model comes out of every call,
 * while dispatcher, scope and state provider may be shared depending on how they are bound.
 */
package com.renrirex.article.presentation.screens.presenter.presentation;

import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PresenterViewModel_Factory implements Factory<PresenterViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Despite its name, this field is the Dagger provider that supplies a StateProvider, not the
   * StateProvider itself.
   */
  private final Provider<StateProvider<PresenterState>> stateProvider;

  private PresenterViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<PresenterState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public PresenterViewModel get() {
    // The scope passed here is whatever the scope provider yields; this factory does not tie it to
    // the lifecycle of the view model it builds.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static PresenterViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<PresenterState>> stateProvider) {
    return new PresenterViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  public static PresenterViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, StateProvider<PresenterState> stateProvider) {
    // Builds the view model directly from already resolved dependencies.
    return new PresenterViewModel(dispatcher, viewModelScope, stateProvider);
  }
}
