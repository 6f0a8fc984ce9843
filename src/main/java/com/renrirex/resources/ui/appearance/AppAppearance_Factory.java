/*
 * Builds AppAppearance objects for Dagger by calling its constructor with a SettingsDataStore and
 * a Context, each pulled from its own Provider when get runs.
 */
package com.renrirex.resources.ui.appearance;

import android.content.Context;

import com.renrirex.domain.datastore.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppAppearance_Factory implements Factory<AppAppearance> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<Context> contextProvider;

  private AppAppearance_Factory(Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<Context> contextProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppAppearance get() {
    // Both providers are queried on every call, and a new AppAppearance is constructed each time,
    // with arguments in the constructor's order.
    return newInstance(settingsDataStoreProvider.get(), contextProvider.get());
  }

  public static AppAppearance_Factory create(Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<Context> contextProvider) {
    return new AppAppearance_Factory(settingsDataStoreProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it skips the providers and does
   * no null checks.
   */
  public static AppAppearance newInstance(SettingsDataStore settingsDataStore, Context context) {
    return new AppAppearance(settingsDataStore, context);
  }
}
