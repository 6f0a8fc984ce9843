/*
 * Supplies ManagePasskeysViewModel objects to Dagger from providers of an EventsDispatcher, a
 * CoroutineScope and a StateProvider of ManagePasskeysState. create stores the providers. Each get
 * call resolves them in that order, and newInstance passes the values positionally to the view
 * model constructor.
 */
package com.renrirex.myaccount.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ManagePasskeysViewModel_Factory implements Factory<ManagePasskeysViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * This field holds a Provider wrapping a StateProvider; one get call yields the StateProvider
   * that the view model receives.
   */
  private final Provider<StateProvider<ManagePasskeysState>> stateProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ManagePasskeysViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ManagePasskeysState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ManagePasskeysViewModel get() {
    // A new view model is constructed per call; if a provider throws, the providers after it are
    // not read.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static ManagePasskeysViewModel_Factory create(
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ManagePasskeysState>> stateProvider) {
    return new ManagePasskeysViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  public static ManagePasskeysViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, StateProvider<ManagePasskeysState> stateProvider) {
    return new ManagePasskeysViewModel(dispatcher, viewModelScope, stateProvider);
  }
}
