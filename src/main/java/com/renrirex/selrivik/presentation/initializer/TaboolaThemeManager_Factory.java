/*
 * Supplies TaboolaThemeManager objects to Dagger by combining an AppAppearance, a
 * SettingsDataStore and a Context. create stores one provider for each; get() resolves all three
 * and passes them to newInstance, which runs the constructor, so each get() call yields a new
 * manager.
 */
package com.renrirex.selrivik.presentation.initializer;

import android.content.Context;

import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.resources.ui.appearance.AppAppearance;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaboolaThemeManager_Factory implements Factory<TaboolaThemeManager> {
  private final Provider<AppAppearance> appAppearanceProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<Context> contextProvider;

  private TaboolaThemeManager_Factory(Provider<AppAppearance> appAppearanceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider, Provider<Context> contextProvider) {
    this.appAppearanceProvider = appAppearanceProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaboolaThemeManager get() {
    // Arguments go in the order appearance, settings store, context, matching newInstance and the
    // constructor. If a provider throws, the providers after it are not called and no manager is
    // built.
    return newInstance(appAppearanceProvider.get(), settingsDataStoreProvider.get(), contextProvider.get());
  }

  public static TaboolaThemeManager_Factory create(
      Provider<AppAppearance> appAppearanceProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider, Provider<Context> contextProvider) {
    return new TaboolaThemeManager_Factory(appAppearanceProvider, settingsDataStoreProvider, contextProvider);
  }

  /**
   * Takes ready objects and builds a manager without any providers.
   */
  public static TaboolaThemeManager newInstance(AppAppearance appAppearance,
      SettingsDataStore settingsDataStore, Context context) {
    return new TaboolaThemeManager(appAppearance, settingsDataStore, context);
  }
}
