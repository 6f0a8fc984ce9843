/*
 * Supplies StreamRepository instances on demand: the constructor stores the module and seven
 * providers, and nothing is resolved until get(). Each get() resolves all seven providers and
 * routes the values through the static proxyProvideStreamRepository into
 * RepositoriesModule.streamRepository. Like the Youbora repository factory, and unlike the
 * throwing repository factories beside it, this class works as a live Provider.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.di.providers.GaidProvider;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideStreamRepositoryFactory implements Provider<StreamRepository> {
  public final RepositoriesModule module;

  public final Provider<StreamDataSource> streamDataSourceProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<AccountDataSource> accountDataSourceProvider;

  /**
   * StreamRepository takes a whole YouboraRepository, not just a data source, so one must be
   * resolved from this provider before any stream repository can be built.
   */
  public final Provider<YouboraRepository> youboraRepositoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public final Provider<GaidProvider> gaidProviderProvider;

  /**
   * The constructor stores providers only and resolves nothing, so a provider that throws fails
   * only when get() runs.
   */
  public RepositoriesModule_ProvideStreamRepositoryFactory(RepositoriesModule module,
      Provider<StreamDataSource> streamDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<YouboraRepository> youboraRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<GaidProvider> gaidProviderProvider) {
    this.module = module;
    this.streamDataSourceProvider = streamDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.youboraRepositoryProvider = youboraRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.gaidProviderProvider = gaidProviderProvider;
  }

  @Override
  public StreamRepository get() {
    // Providers are read left to right in the parameter order of proxyProvideStreamRepository, and
    // every get() calls each provider again. The module uses new, so two get() calls always yield
    // two separate StreamRepository objects, even if the providers return shared dependencies.
    return proxyProvideStreamRepository(module, streamDataSourceProvider.get(), resourceProviderProvider.get(), accountDataSourceProvider.get(), youboraRepositoryProvider.get(), analyticsManagerProvider.get(), sharedPrefDataSourceProvider.get(), gaidProviderProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same eight arguments in the same order.
   */
  public static RepositoriesModule_ProvideStreamRepositoryFactory create(
      RepositoriesModule module, Provider<StreamDataSource> streamDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<YouboraRepository> youboraRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<GaidProvider> gaidProviderProvider) {
    return new RepositoriesModule_ProvideStreamRepositoryFactory(module, streamDataSourceProvider, resourceProviderProvider, accountDataSourceProvider, youboraRepositoryProvider, analyticsManagerProvider, sharedPrefDataSourceProvider, gaidProviderProvider);
  }

  public static StreamRepository proxyProvideStreamRepository(RepositoriesModule instance,
      StreamDataSource streamDataSource, ResourceProvider resourceProvider,
      AccountDataSource accountDataSource, YouboraRepository youboraRepository,
      AnalyticsManager analyticsManager, SharedPrefDataSource sharedPrefDataSource,
      GaidProvider gaidProvider) {
    // The module reorders these into the StreamRepository constructor with youboraRepository
    // second, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.streamRepository(streamDataSource, resourceProvider, accountDataSource, youboraRepository, analyticsManager, sharedPrefDataSource, gaidProvider));
  }
}
