/*
 * Builds OnAutoPlayMediaOptionClickedHandler objects for Dagger from three providers: the
 * auto-play UI state holder, the view model coroutine scope and the settings data store. create
 * keeps the providers. Each get resolves them in constructor order and passes them to newInstance,
 * so a new handler is built every time.
 */
package com.renrirex.screens.autoPlayMedia.presentation.events.handlers;

import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.screens.autoPlayMedia.presentation.state.ui.AutoPlayMediaOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAutoPlayMediaOptionClickedHandler_Factory implements Factory<OnAutoPlayMediaOptionClickedHandler> {
  /**
   * This field supplies an AutoPlayMediaOptionsUiComponentsStateHolder, not a StateProvider. The
   * handler's constructor parameter carries the same name.
   */
  private final Provider<AutoPlayMediaOptionsUiComponentsStateHolder> stateProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private OnAutoPlayMediaOptionClickedHandler_Factory(
      Provider<AutoPlayMediaOptionsUiComponentsStateHolder> stateProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.stateProvider = stateProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public OnAutoPlayMediaOptionClickedHandler get() {
    return newInstance(stateProvider.get(), viewModelScopeProvider.get(), settingsDataStoreProvider.get());
  }

  public static OnAutoPlayMediaOptionClickedHandler_Factory create(
      Provider<AutoPlayMediaOptionsUiComponentsStateHolder> stateProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new OnAutoPlayMediaOptionClickedHandler_Factory(stateProvider, viewModelScopeProvider, settingsDataStoreProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build a handler without going through
   * the providers.
   */
  public static OnAutoPlayMediaOptionClickedHandler newInstance(
      AutoPlayMediaOptionsUiComponentsStateHolder stateProvider, CoroutineScope viewModelScope,
      SettingsDataStore settingsDataStore) {
    return new OnAutoPlayMediaOptionClickedHandler(stateProvider, viewModelScope, settingsDataStore);
  }
}
