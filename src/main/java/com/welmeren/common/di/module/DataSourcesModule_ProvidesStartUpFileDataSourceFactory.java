/*
 * Supplies a StartUpFileDataSource to the dependency graph. It reads a SharedPreferences from the
 * injected provider and hands it to DataSourcesModule.createStartUpFileDataSource. get() does the
 * lookup on each call, while the static provideStartUpFileDataSource lets a caller that already
 * holds the preferences skip the provider.
 */
package com.welmeren.common.di.module;

import android.content.SharedPreferences;

import com.welmeren.common.data.datasources.StartUpFileDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesStartUpFileDataSourceFactory implements Provider<StartUpFileDataSource> {
  public final DataSourcesModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataSourcesModule_ProvidesStartUpFileDataSourceFactory(DataSourcesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public StartUpFileDataSource get() {
    // The preferences are fetched on every call rather than once in the constructor, so each get()
    // uses whatever the provider returns at that moment.
    return provideStartUpFileDataSource(module, sharedPreferencesProvider.get());
  }

  public static DataSourcesModule_ProvidesStartUpFileDataSourceFactory create(
      DataSourcesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataSourcesModule_ProvidesStartUpFileDataSourceFactory(module, sharedPreferencesProvider);
  }

  public static StartUpFileDataSource provideStartUpFileDataSource(DataSourcesModule instance,
      SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // data source never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.createStartUpFileDataSource(sharedPreferences));
  }
}
