/*
 * Creates SettingsViewModel from four providers: a coroutine scope, an EventsDispatcher, a
 * MyAccountScreenProvider and a StateProvider typed to SettingsState. get() resolves each provider
 * and calls newInstance(), which invokes the constructor with the arguments in the same order.
 * create() is the only entry to the factory, since its constructor is private.
 */
package com.renrirex.screens.settings.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.myaccount.api.MyAccountScreenProvider;
import com.renrirex.screens.settings.presentation.state.SettingsState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<MyAccountScreenProvider> myAccountScreenProvider;

  /**
   * The generic type pins the state stream to SettingsState, so only a
   * StateProvider<SettingsState> binding can satisfy it.
   */
  private final Provider<StateProvider<SettingsState>> stateProvider;

  private SettingsViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<StateProvider<SettingsState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.myAccountScreenProvider = myAccountScreenProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Every call asks each provider again; whether the scope or dispatcher is shared across view
    // models depends on how those bindings are scoped.
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), myAccountScreenProvider.get(), stateProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<MyAccountScreenProvider> myAccountScreenProvider,
      Provider<StateProvider<SettingsState>> stateProvider) {
    return new SettingsViewModel_Factory(viewModelScopeProvider, dispatcherProvider, myAccountScreenProvider, stateProvider);
  }

  /**
   * Usable without Dagger when all four values are at hand; nothing is checked for null here.
   */
  public static SettingsViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, MyAccountScreenProvider myAccountScreenProvider,
      StateProvider<SettingsState> stateProvider) {
    return new SettingsViewModel(viewModelScope, dispatcher, myAccountScreenProvider, stateProvider);
  }
}
