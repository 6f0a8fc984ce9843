/*
 * Supplies ChangePasswordViewModel objects to Dagger from providers of an EventsDispatcher, a
 * CoroutineScope and a StateProvider typed to ChangePasswordState. create keeps the three
 * providers. get resolves the dispatcher, the scope and the state provider in that order and
 * passes them through newInstance to the view model constructor.
 */
package com.renrirex.myaccount.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Despite its name, this field is a Provider of a StateProvider; get unwraps one layer, so the
   * view model receives the StateProvider itself.
   */
  private final Provider<StateProvider<ChangePasswordState>> stateProvider;

  /**
   * The constructor is private, so factories can only be obtained through create.
   */
  private ChangePasswordViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ChangePasswordState>> stateProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Every call builds a separate view model with freshly resolved dependencies.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ChangePasswordState>> stateProvider) {
    return new ChangePasswordViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider);
  }

  public static ChangePasswordViewModel newInstance(EventsDispatcher dispatcher,
      CoroutineScope viewModelScope, StateProvider<ChangePasswordState> stateProvider) {
    return new ChangePasswordViewModel(dispatcher, viewModelScope, stateProvider);
  }
}
