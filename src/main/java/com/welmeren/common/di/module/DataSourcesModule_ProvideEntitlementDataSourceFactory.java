/*
 * Supplies an EntitlementDataSource from a Retrofit instance via
 * DataSourcesModule.createEntitlementDataSource. get() and the static provideEntitlementDataSource
 * follow the same path and differ only in whether Retrofit comes from the provider or from the
 * caller.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.EntitlementDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvideEntitlementDataSourceFactory implements Provider<EntitlementDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvideEntitlementDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static DataSourcesModule_ProvideEntitlementDataSourceFactory create(
        DataSourcesModule module, Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvideEntitlementDataSourceFactory(module, retrofitProvider);
    }

    @Override
    public EntitlementDataSource get() {
        // Each call asks the provider for Retrofit again and builds a new source; this class
        // stores nothing between calls.
        return provideEntitlementDataSource(module, retrofitProvider.get());
    }

    public static EntitlementDataSource provideEntitlementDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // A null result from the module throws here instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.createEntitlementDataSource(retrofit));
    }
}
