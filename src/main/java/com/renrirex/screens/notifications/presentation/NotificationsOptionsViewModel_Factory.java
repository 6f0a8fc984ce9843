/*
 * Builds NotificationsOptionsViewModel from a coroutine scope, an events dispatcher and a state
 * provider. create() stores three Provider handles; get() resolves them in the order scope,
 * dispatcher, state and forwards them to newInstance, which calls the constructor. Reordering
 * parameters in any one of these places without the others would fail to compile or mismatch
 * types.
 */
package com.renrirex.screens.notifications.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsOptionsViewModel_Factory implements Factory<NotificationsOptionsViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  /**
   * Parameterised on NotificationsOptionsState, so the graph must offer a StateProvider binding
   * for exactly that state type.
   */
  private final Provider<StateProvider<NotificationsOptionsState>> stateProvider;

  private NotificationsOptionsViewModel_Factory(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<NotificationsOptionsState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public NotificationsOptionsViewModel get() {
    // The scope is requested from the graph rather than created here. The view model and any
    // handlers given the same scope binding can share it.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), stateProvider.get());
  }

  public static NotificationsOptionsViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<StateProvider<NotificationsOptionsState>> stateProvider) {
    return new NotificationsOptionsViewModel_Factory(viewModelScopeProvider, dispatcherProvider, stateProvider);
  }

  /**
   * Used by get() and usable directly when all three dependencies are already at hand.
   */
  public static NotificationsOptionsViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, StateProvider<NotificationsOptionsState> stateProvider) {
    return new NotificationsOptionsViewModel(viewModelScope, dispatcher, stateProvider);
  }
}
