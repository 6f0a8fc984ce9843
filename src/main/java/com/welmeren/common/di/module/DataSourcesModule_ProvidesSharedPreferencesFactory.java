/*
 * Supplies the SharedPreferences by taking a Context from its provider and calling
 * DataSourcesModule.createSharedPreferences, which opens a fixed, private preferences file.
 */
package com.welmeren.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesSharedPreferencesFactory implements Provider<SharedPreferences> {
    public final DataSourcesModule module;

    public final Provider<Context> contextProvider;

    public DataSourcesModule_ProvidesSharedPreferencesFactory(DataSourcesModule module,
        Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is fetched on each call, but Android returns the same SharedPreferences
        // object for the same file name within a process, so repeated calls share stored values.
        return provideSharedPreferences(module, contextProvider.get());
    }

    public static DataSourcesModule_ProvidesSharedPreferencesFactory create(DataSourcesModule module,
        Provider<Context> contextProvider) {
        return new DataSourcesModule_ProvidesSharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(DataSourcesModule module,
        Context context) {
        // A null from the module throws instead of propagating.
        return Preconditions.checkNotNullFromProvides(module.createSharedPreferences(context));
    }
}
