/*
 * Exposes the AppAppearance returned by ResourcesModule.Companion.provideAppAppearance as a Dagger
 * Factory, resolving its SettingsDataStore and Context from providers on each get. Unlike
 * AppAppearance_Factory, it goes through the module's provider method rather than calling the
 * constructor.
 */
package com.renrirex.resources.ui.di;

import android.content.Context;

import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.resources.ui.appearance.AppAppearance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ResourcesModule_Companion_ProvideAppAppearanceFactory implements Factory<AppAppearance> {
  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<Context> contextProvider;

  private ResourcesModule_Companion_ProvideAppAppearanceFactory(
      Provider<SettingsDataStore> settingsDataStoreProvider, Provider<Context> contextProvider) {
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppAppearance get() {
    // Routes through the static method so the same null check applies whether the value is
    // requested through get or called directly.
    return provideAppAppearance(settingsDataStoreProvider.get(), contextProvider.get());
  }

  public static ResourcesModule_Companion_ProvideAppAppearanceFactory create(
      Provider<SettingsDataStore> settingsDataStoreProvider, Provider<Context> contextProvider) {
    return new ResourcesModule_Companion_ProvideAppAppearanceFactory(settingsDataStoreProvider, contextProvider);
  }

  public static AppAppearance provideAppAppearance(SettingsDataStore settingsDataStore,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null AppAppearance never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.provideAppAppearance(settingsDataStore, context));
  }
}
