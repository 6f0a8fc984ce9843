/*
 * Supplies AppearanceOptionsStateFactoryImpl instances to Dagger. On each get it reads the single
 * settings data store provider and passes the result to the constructor through newInstance.
 * Nothing is stored between calls, so each get builds a new object.
 */
package com.renrirex.screens.appearance.presentation.state.factory;

import com.renrirex.domain.datastore.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppearanceOptionsStateFactoryImpl_Factory implements Factory<AppearanceOptionsStateFactoryImpl> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private AppearanceOptionsStateFactoryImpl_Factory(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public AppearanceOptionsStateFactoryImpl get() {
    // The settings store is resolved at get time, not when create stores the provider.
    return newInstance(settingsDataStoreProvider.get());
  }

  public static AppearanceOptionsStateFactoryImpl_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new AppearanceOptionsStateFactoryImpl_Factory(settingsDataStoreProvider);
  }

  public static AppearanceOptionsStateFactoryImpl newInstance(
      SettingsDataStore settingsDataStore) {
    return new AppearanceOptionsStateFactoryImpl(settingsDataStore);
  }
}
