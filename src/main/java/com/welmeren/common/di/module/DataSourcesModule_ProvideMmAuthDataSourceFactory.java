/*
 * Supplies an MmAuthDataSource by resolving Retrofit from its provider and delegating to
 * DataSourcesModule.createMmAuthDataSource, with checkNotNullFromProvides guarding the result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.MmAuthDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideMmAuthDataSourceFactory implements Provider<MmAuthDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideMmAuthDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MmAuthDataSource get() {
        // Retrofit is resolved on every call; the factory holds only the module and the provider,
        // so each get() goes through the module again.
        return provideMmAuthDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvideMmAuthDataSourceFactory create(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideMmAuthDataSourceFactory(module, retrofitProvider);
    }

    public static MmAuthDataSource provideMmAuthDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // Throws a NullPointerException if the module hands back null.
        return Preconditions.checkNotNullFromProvides(module.createMmAuthDataSource(retrofit));
    }
}
