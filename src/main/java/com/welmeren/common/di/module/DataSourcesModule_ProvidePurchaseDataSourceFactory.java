/*
 * Supplies the kind of PurchaseDataSource that RentalsRepository consumes. It resolves Retrofit
 * from its provider and calls DataSourcesModule.createPurchaseDataSource, with a non-null check on
 * the result.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.PurchaseDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvidePurchaseDataSourceFactory implements Provider<PurchaseDataSource> {
    public final DataSourcesModule module;

    public final Provider<Retrofit> retrofitProvider;

    public DataSourcesModule_ProvidePurchaseDataSourceFactory(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PurchaseDataSource get() {
        // Each call resolves Retrofit afresh and creates a new proxy; this factory caches nothing.
        return providePurchaseDataSource(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvidePurchaseDataSourceFactory create(DataSourcesModule module,
        Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvidePurchaseDataSourceFactory(module, retrofitProvider);
    }

    public static PurchaseDataSource providePurchaseDataSource(DataSourcesModule module,
        Retrofit retrofit) {
        // Throws instead of returning null when the module yields no source.
        return Preconditions.checkNotNullFromProvides(module.createPurchaseDataSource(retrofit));
    }
}
