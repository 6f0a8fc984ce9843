/*
 * Supplies a SharedPrefDataSource, the wrapper type rather than raw SharedPreferences. It resolves
 * a SharedPreferences and a StartUpFileDataSource from their providers and passes both to
 * DataSourcesModule.createSharedPrefDataSource. The static provideSharedPrefDataSource carries the
 * non-null check for both entry points.
 */
package com.welmeren.common.di.module;

import android.content.SharedPreferences;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvideSharedPreferencesDataSourceFactory implements Provider<SharedPrefDataSource> {
    public final DataSourcesModule module;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * DataSourcesModule builds StartUpFileDataSource from SharedPreferences too, so this wrapper
     * can end up reading through two paths to the same preferences file.
     */
    public final Provider<StartUpFileDataSource> startUpFileDataSourceProvider;

    public DataSourcesModule_ProvideSharedPreferencesDataSourceFactory(DataSourcesModule module,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<StartUpFileDataSource> startUpFileDataSourceProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.startUpFileDataSourceProvider = startUpFileDataSourceProvider;
    }

    @Override
    public SharedPrefDataSource get() {
        // SharedPreferences is resolved before StartUpFileDataSource, in argument order, and
        // neither is cached by this factory.
        return provideSharedPrefDataSource(module, sharedPreferencesProvider.get(), startUpFileDataSourceProvider.get());
    }

    public static DataSourcesModule_ProvideSharedPreferencesDataSourceFactory create(
        DataSourcesModule module, Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<StartUpFileDataSource> startUpFileDataSourceProvider) {
        return new DataSourcesModule_ProvideSharedPreferencesDataSourceFactory(module, sharedPreferencesProvider, startUpFileDataSourceProvider);
    }

    public static SharedPrefDataSource provideSharedPrefDataSource(DataSourcesModule module,
        SharedPreferences sharedPreferences, StartUpFileDataSource startUpFileDataSource) {
        // A null module result throws rather than reaching callers.
        return Preconditions.checkNotNullFromProvides(module.createSharedPrefDataSource(sharedPreferences, startUpFileDataSource));
    }
}
