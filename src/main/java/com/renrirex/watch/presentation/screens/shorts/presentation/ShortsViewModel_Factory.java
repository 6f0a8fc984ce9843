/*
 * Supplies ShortsViewModel instances to Dagger. create stores a Provider of SettingsDataStore, and
 * get resolves that provider and hands the result to newInstance, which runs the constructor.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation;

import com.renrirex.domain.datastore.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShortsViewModel_Factory implements Factory<ShortsViewModel> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private ShortsViewModel_Factory(Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public ShortsViewModel get() {
    // A new view model is built on every call, while the data store it receives comes from
    // whatever the provider returns.
    return newInstance(settingsDataStoreProvider.get());
  }

  public static ShortsViewModel_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new ShortsViewModel_Factory(settingsDataStoreProvider);
  }

  public static ShortsViewModel newInstance(SettingsDataStore settingsDataStore) {
    return new ShortsViewModel(settingsDataStore);
  }
}
