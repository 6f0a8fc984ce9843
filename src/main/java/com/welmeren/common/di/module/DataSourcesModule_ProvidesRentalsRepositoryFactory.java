/*
 * Supplies a RentalsRepository assembled from three dependencies: a PurchaseDataSource, a
 * SharedPrefDataSource and a FeatureFlagDataSource. get() resolves each from its provider in that
 * order and hands them to DataSourcesModule.createRentalsRepository. The static
 * provideRentalsRepository applies the non-null check used by both entry points. Each of the three
 * is supplied by its own DataSourcesModule method, so building this repository can trigger
 * Retrofit, preferences and Resources lookups.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.RentalsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesRentalsRepositoryFactory implements Provider<RentalsRepository> {
    public final DataSourcesModule module;

    public final Provider<PurchaseDataSource> purchaseDataSourceProvider;

    public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

    public final Provider<FeatureFlagDataSource> featureFlagDataSourceProvider;

    public DataSourcesModule_ProvidesRentalsRepositoryFactory(DataSourcesModule module,
        Provider<PurchaseDataSource> purchaseDataSourceProvider,
        Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
        Provider<FeatureFlagDataSource> featureFlagDataSourceProvider) {
        this.module = module;
        this.purchaseDataSourceProvider = purchaseDataSourceProvider;
        this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
        this.featureFlagDataSourceProvider = featureFlagDataSourceProvider;
    }

    @Override
    public RentalsRepository get() {
        // Arguments evaluate left to right, so the purchase source is resolved first and the
        // feature flags last. None is cached here, so every call builds a new repository over
        // whatever the providers return.
        return provideRentalsRepository(module, purchaseDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), featureFlagDataSourceProvider.get());
    }

    public static DataSourcesModule_ProvidesRentalsRepositoryFactory create(DataSourcesModule module,
        Provider<PurchaseDataSource> purchaseDataSourceProvider,
        Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
        Provider<FeatureFlagDataSource> featureFlagDataSourceProvider) {
        return new DataSourcesModule_ProvidesRentalsRepositoryFactory(module, purchaseDataSourceProvider, sharedPrefDataSourceProvider, featureFlagDataSourceProvider);
    }

    public static RentalsRepository provideRentalsRepository(DataSourcesModule module,
        PurchaseDataSource purchaseDataSource, SharedPrefDataSource sharedPrefDataSource,
        FeatureFlagDataSource featureFlagDataSource) {
        // checkNotNullFromProvides throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.createRentalsRepository(purchaseDataSource, sharedPrefDataSource, featureFlagDataSource));
    }
}
