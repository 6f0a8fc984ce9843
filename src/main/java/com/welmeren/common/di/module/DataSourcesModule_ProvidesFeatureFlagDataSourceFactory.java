/*
 * Supplies a FeatureFlagDataSource built from android Resources. get() resolves the Resources from
 * its provider before calling DataSourcesModule.createFeatureFlagDataSource, and the static method
 * applies the non-null check for both paths.
 */
package com.welmeren.common.di.module;

import android.content.res.Resources;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesFeatureFlagDataSourceFactory implements Provider<FeatureFlagDataSource> {
    public final DataSourcesModule module;

    /**
     * Resources are requested only when get() runs, so the instance used is whatever the provider
     * returns at that moment.
     */
    public final Provider<Resources> resourcesProvider;

    public DataSourcesModule_ProvidesFeatureFlagDataSourceFactory(DataSourcesModule module,
        Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public FeatureFlagDataSource get() {
        return provideFeatureFlagDataSource(module, resourcesProvider.get());
    }

    public static DataSourcesModule_ProvidesFeatureFlagDataSourceFactory create(
        DataSourcesModule module, Provider<Resources> resourcesProvider) {
        return new DataSourcesModule_ProvidesFeatureFlagDataSourceFactory(module, resourcesProvider);
    }

    public static FeatureFlagDataSource provideFeatureFlagDataSource(DataSourcesModule module,
        Resources resources) {
        // A null source throws here instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.createFeatureFlagDataSource(resources));
    }
}
