/*
 * Supplies an MmAuthV3DataSource through the same path as the other Retrofit-backed factories:
 * Retrofit from the provider, then DataSourcesModule.createMmAuthV3DataSource, then a non-null
 * check.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthV3DataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideMmAuthV3DataSourceFactory implements Provider<MmAuthV3DataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideMmAuthV3DataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MmAuthV3DataSource get() {
        // Nothing is memoized here, so any scoping has to wrap this factory.
        return provideMmAuthV3DataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideMmAuthV3DataSourceFactory create(
        DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideMmAuthV3DataSourceFactory(module, retrofitProvider);
    }

    /**
     * A static entry point for callers that already have a Retrofit and can skip the provider; a
     * null module result still throws.
     */
    public static MmAuthV3DataSource provideMmAuthV3DataSource(DataSourcesModule module,
        Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.createMmAuthV3DataSource(retrofit));
    }
}
