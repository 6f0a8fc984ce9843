/*
 * Builds OnAppearanceOptionClickedHandler objects for Dagger, wiring in the appearance options UI
 * components state holder, the settings data store and the AppAppearance. Each get resolves all
 * three providers again and passes them by position to the handler's constructor, so the order
 * state, settings, appearance must match that constructor.
 */
package com.renrirex.screens.appearance.presentation.events.handlers;

import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.resources.ui.appearance.AppAppearance;
import com.renrirex.screens.appearance.presentation.state.ui.AppearanceOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnAppearanceOptionClickedHandler_Factory implements Factory<OnAppearanceOptionClickedHandler> {
  /**
   * Despite its name, this supplies the UI components state holder itself, not a StateProvider.
   */
  private final Provider<AppearanceOptionsUiComponentsStateHolder> stateProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<AppAppearance> appAppearanceProvider;

  private OnAppearanceOptionClickedHandler_Factory(
      Provider<AppearanceOptionsUiComponentsStateHolder> stateProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<AppAppearance> appAppearanceProvider) {
    this.stateProvider = stateProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.appAppearanceProvider = appAppearanceProvider;
  }

  @Override
  public OnAppearanceOptionClickedHandler get() {
    // Each call builds a new handler; any sharing of the state holder or data store depends on how
    // their providers are bound.
    return newInstance(stateProvider.get(), settingsDataStoreProvider.get(), appAppearanceProvider.get());
  }

  public static OnAppearanceOptionClickedHandler_Factory create(
      Provider<AppearanceOptionsUiComponentsStateHolder> stateProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<AppAppearance> appAppearanceProvider) {
    return new OnAppearanceOptionClickedHandler_Factory(stateProvider, settingsDataStoreProvider, appAppearanceProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; the providers are bypassed
   * and no null checks are done.
   */
  public static OnAppearanceOptionClickedHandler newInstance(
      AppearanceOptionsUiComponentsStateHolder state, SettingsDataStore settingsDataStore,
      AppAppearance appAppearance) {
    return new OnAppearanceOptionClickedHandler(state, settingsDataStore, appAppearance);
  }
}
