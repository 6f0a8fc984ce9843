/*
 * Supplies AutoPlayMediaOptionsStateFactoryImpl to the graph with its single SettingsDataStore
 * dependency. create() stores the provider; get() resolves it and passes the store to newInstance,
 * which calls the constructor.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state.factory;

import com.renrirex.domain.datastore.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoPlayMediaOptionsStateFactoryImpl_Factory implements Factory<AutoPlayMediaOptionsStateFactoryImpl> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private AutoPlayMediaOptionsStateFactoryImpl_Factory(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public AutoPlayMediaOptionsStateFactoryImpl get() {
    // The settings store is looked up on every get(), so sharing one store across instances relies
    // on that binding's scope.
    return newInstance(settingsDataStoreProvider.get());
  }

  public static AutoPlayMediaOptionsStateFactoryImpl_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new AutoPlayMediaOptionsStateFactoryImpl_Factory(settingsDataStoreProvider);
  }

  public static AutoPlayMediaOptionsStateFactoryImpl newInstance(
      SettingsDataStore settingsDataStore) {
    return new AutoPlayMediaOptionsStateFactoryImpl(settingsDataStore);
  }
}
