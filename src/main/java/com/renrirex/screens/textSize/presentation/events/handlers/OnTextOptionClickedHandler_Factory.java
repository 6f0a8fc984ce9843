/*
 * Dagger factory that builds an OnTextOptionClickedHandler from three providers: the options UI
 * state holder, a coroutine scope and the settings data store. create only stores the providers.
 * Each get call asks every provider for a value and passes the three values to newInstance, which
 * calls the handler's constructor.
 */
package com.renrirex.screens.textSize.presentation.events.handlers;

import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.screens.textSize.presentation.state.ui.TextSizeOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnTextOptionClickedHandler_Factory implements Factory<OnTextOptionClickedHandler> {
  /**
   * Providers are kept rather than their values, so dependencies are resolved at each get and not
   * when the factory is built.
   */
  private final Provider<TextSizeOptionsUiComponentsStateHolder> stateProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private OnTextOptionClickedHandler_Factory(
      Provider<TextSizeOptionsUiComponentsStateHolder> stateProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.stateProvider = stateProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public OnTextOptionClickedHandler get() {
    // The argument order must match the handler constructor: state holder, scope, settings store.
    return newInstance(stateProvider.get(), viewModelScopeProvider.get(), settingsDataStoreProvider.get());
  }

  public static OnTextOptionClickedHandler_Factory create(
      Provider<TextSizeOptionsUiComponentsStateHolder> stateProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new OnTextOptionClickedHandler_Factory(stateProvider, viewModelScopeProvider, settingsDataStoreProvider);
  }

  /**
   * Static, so code that already holds the three instances can build a handler without any
   * providers.
   */
  public static OnTextOptionClickedHandler newInstance(
      TextSizeOptionsUiComponentsStateHolder state, CoroutineScope viewModelScope,
      SettingsDataStore settingsDataStore) {
    return new OnTextOptionClickedHandler(state, viewModelScope, settingsDataStore);
  }
}
