/*
 * Dagger factory that builds TextSizeOptionsOptionsStateFactoryImpl from a single
 * SettingsDataStore provider. create stores the provider, get resolves it on every call, and
 * newInstance passes the store straight to the constructor, so each get returns a new instance.
 */
package com.renrirex.screens.textSize.presentation.state.factory;

import com.renrirex.domain.datastore.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextSizeOptionsOptionsStateFactoryImpl_Factory implements Factory<TextSizeOptionsOptionsStateFactoryImpl> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private TextSizeOptionsOptionsStateFactoryImpl_Factory(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  /**
   * The store is fetched at call time, so the provider's scoping decides whether instances share
   * one store.
   */
  @Override
  public TextSizeOptionsOptionsStateFactoryImpl get() {
    return newInstance(settingsDataStoreProvider.get());
  }

  public static TextSizeOptionsOptionsStateFactoryImpl_Factory create(
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new TextSizeOptionsOptionsStateFactoryImpl_Factory(settingsDataStoreProvider);
  }

  public static TextSizeOptionsOptionsStateFactoryImpl newInstance(
      SettingsDataStore settingsDataStore) {
    return new TextSizeOptionsOptionsStateFactoryImpl(settingsDataStore);
  }
}
