/*
 * Builds a WatchlistDataSource from four collaborators: an API data source, a shared-preferences
 * data source, a resource provider and an analytics manager. The constructor only stores the
 * module and the four providers, and nothing is resolved there. get() pulls one value from each
 * provider and routes them through the static provideWatchlistDataSource into
 * DataSourcesModule.createWatchlistDataSource. create() and the constructor are equivalent entry
 * points taking the same arguments in the same order.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesWatchlistDataSourceFactory implements Provider<WatchlistDataSource> {
  public final DataSourcesModule module;

  public final Provider<APIDataSource> apiDataSourceProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public DataSourcesModule_ProvidesWatchlistDataSourceFactory(DataSourcesModule module,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public WatchlistDataSource get() {
    // The providers are called left to right in the parameter order of provideWatchlistDataSource.
    // All four types differ, so a misordered argument fails to compile. Adding a collaborator
    // means changing the constructor, create, get and the static method together.
    return provideWatchlistDataSource(module, apiDataSourceProvider.get(), sharedPrefDataSourceProvider.get(), resourceProviderProvider.get(), analyticsManagerProvider.get());
  }

  public static DataSourcesModule_ProvidesWatchlistDataSourceFactory create(
      DataSourcesModule module, Provider<APIDataSource> apiDataSourceProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // Static alternative to the constructor; it builds a new factory on each call.
    return new DataSourcesModule_ProvidesWatchlistDataSourceFactory(module, apiDataSourceProvider, sharedPrefDataSourceProvider, resourceProviderProvider, analyticsManagerProvider);
  }

  public static WatchlistDataSource provideWatchlistDataSource(DataSourcesModule instance,
      APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
      ResourceProvider resourceProvider, AnalyticsManager analyticsManager) {
    // A null from the module becomes a NullPointerException here instead of a null watchlist
    // source further on.
    return Preconditions.checkNotNullFromProvides(instance.createWatchlistDataSource(apiDataSource, sharedPrefDataSource, resourceProvider, analyticsManager));
  }
}
