/*
 * Supplies an AccountDataSource built from a SharedPrefDataSource and a ResourceProvider. Each
 * dependency is resolved from its provider when get() runs and passed to
 * DataSourcesModule.createAccountDataSource. create() and the constructor are interchangeable, and
 * the static provideAccountDataSource lets a caller that already holds both dependencies build one
 * directly.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvideAccountDataSourceFactory implements Provider<AccountDataSource> {
    public final DataSourcesModule module;

    public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

    public final Provider<ResourceProvider> resourceProviderProvider;

    public DataSourcesModule_ProvideAccountDataSourceFactory(DataSourcesModule module,
        Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
        Provider<ResourceProvider> resourceProviderProvider) {
        this.module = module;
        this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    @Override
    public AccountDataSource get() {
        // The SharedPrefDataSource provider is called before the ResourceProvider one, because
        // Java evaluates arguments left to right, and neither result is cached here.
        return provideAccountDataSource(module, sharedPrefDataSourceProvider.get(), resourceProviderProvider.get());
    }

    public static DataSourcesModule_ProvideAccountDataSourceFactory create(DataSourcesModule module,
        Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
        Provider<ResourceProvider> resourceProviderProvider) {
        return new DataSourcesModule_ProvideAccountDataSourceFactory(module, sharedPrefDataSourceProvider, resourceProviderProvider);
    }

    public static AccountDataSource provideAccountDataSource(DataSourcesModule module,
        SharedPrefDataSource sharedPrefDataSource, ResourceProvider resourceProvider) {
        // checkNotNullFromProvides turns a null module result into an immediate
        // NullPointerException, so dependents never see null.
        return Preconditions.checkNotNullFromProvides(module.createAccountDataSource(sharedPrefDataSource, resourceProvider));
    }
}
