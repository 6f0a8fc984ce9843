/*
 * Builds an ExoPlayerManager from nine dependencies, each held as a Provider and resolved only
 * when get runs. get calls every provider and hands the results to
 * AppModule.provideExoPlayerManager through the static proxy, which throws NullPointerException if
 * the module returns null. create and the constructor take the same arguments, so wiring code can
 * use either. Nothing is cached, so each get yields a new manager.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returning ExoPlayerManager is a covariant override of a
 * get that returns Object.
 */
public final class AppModule_ProvideExoPlayerManagerFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<StreamRepository> streamRepositoryProvider;

  public final Provider<APIDataSource> apiDataSourceProvider;

  public final Provider<YouboraRepository> youboraRepositoryProvider;

  public final Provider<SsDownloadsManager> ssDownloadsManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Supplies the String that reaches the module as its deviceType argument.
   */
  public final Provider<String> stringProvider;

  /**
   * Only stores the providers; none is called here, so no dependency is built until the first get.
   */
  public AppModule_ProvideExoPlayerManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<YouboraRepository> youboraRepositoryProvider,
      Provider<SsDownloadsManager> ssDownloadsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider, Provider<String> stringProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.apiDataSourceProvider = apiDataSourceProvider;
    this.youboraRepositoryProvider = youboraRepositoryProvider;
    this.ssDownloadsManagerProvider = ssDownloadsManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ExoPlayerManager get() {
    // All nine providers are called before the module runs, left to right in constructor-parameter
    // order; if any of them throws, no manager is built.
    return proxyProvideExoPlayerManager(module, contextProvider.get(), streamRepositoryProvider.get(), apiDataSourceProvider.get(), youboraRepositoryProvider.get(), ssDownloadsManagerProvider.get(), analyticsManagerProvider.get(), sharedPrefDataSourceProvider.get(), resourceProviderProvider.get(), stringProvider.get());
  }

  public static AppModule_ProvideExoPlayerManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<APIDataSource> apiDataSourceProvider,
      Provider<YouboraRepository> youboraRepositoryProvider,
      Provider<SsDownloadsManager> ssDownloadsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider, Provider<String> stringProvider) {
    // Equivalent to calling the constructor, with the arguments passed on in the same order.
    return new AppModule_ProvideExoPlayerManagerFactory(module, contextProvider, streamRepositoryProvider, apiDataSourceProvider, youboraRepositoryProvider, ssDownloadsManagerProvider, analyticsManagerProvider, sharedPrefDataSourceProvider, resourceProviderProvider, stringProvider);
  }

  /**
   * The static route get uses. It can also be called directly with ready objects, and its last
   * argument is the device type string.
   */
  public static ExoPlayerManager proxyProvideExoPlayerManager(AppModule instance, Context context,
      StreamRepository streamRepository, APIDataSource apiDataSource,
      YouboraRepository youboraRepository, SsDownloadsManager ssDownloadsManager,
      AnalyticsManager analyticsManager, SharedPrefDataSource sharedPrefDataSource,
      ResourceProvider resourceProvider, String deviceType) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerManager(context, streamRepository, apiDataSource, youboraRepository, ssDownloadsManager, analyticsManager, sharedPrefDataSource, resourceProvider, deviceType));
  }
}
