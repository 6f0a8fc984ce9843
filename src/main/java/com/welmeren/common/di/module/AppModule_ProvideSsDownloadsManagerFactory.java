/*
 * Builds an SsDownloadsManager from six dependencies held as Providers: a Context, analytics,
 * shared preferences, the account source, a ResourceProvider and the downloaded-video DAO. get
 * resolves them all at call time and passes them to AppModule through the static proxy, which
 * throws NullPointerException on a null result. The module makes a new manager on each call, so
 * two separate get calls yield two different managers.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSsDownloadsManagerFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public final Provider<AccountDataSource> accountDataSourceProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * This dependency links the manager to the Room database, since AppModule reads the DAO from an
   * AppDatabase.
   */
  public final Provider<DownloadedVideoDao> downloadedVideoDaoProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public AppModule_ProvideSsDownloadsManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DownloadedVideoDao> downloadedVideoDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.downloadedVideoDaoProvider = downloadedVideoDaoProvider;
  }

  @Override
  public SsDownloadsManager get() {
    // All six providers run before the module does, in parameter order; if one throws, no manager
    // is made.
    return proxyProvideSsDownloadsManager(module, contextProvider.get(), analyticsManagerProvider.get(), sharedPrefDataSourceProvider.get(), accountDataSourceProvider.get(), resourceProviderProvider.get(), downloadedVideoDaoProvider.get());
  }

  public static AppModule_ProvideSsDownloadsManagerFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DownloadedVideoDao> downloadedVideoDaoProvider) {
    // Same as the constructor, kept as a static entry point for wiring code.
    return new AppModule_ProvideSsDownloadsManagerFactory(module, contextProvider, analyticsManagerProvider, sharedPrefDataSourceProvider, accountDataSourceProvider, resourceProviderProvider, downloadedVideoDaoProvider);
  }

  /**
   * Can be called directly with ready objects; its argument order matches
   * provideSsDownloadsManager exactly.
   */
  public static SsDownloadsManager proxyProvideSsDownloadsManager(AppModule instance,
      Context context, AnalyticsManager analyticsManager,
      SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource,
      ResourceProvider resourceProvider, DownloadedVideoDao downloadedVideoDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideSsDownloadsManager(context, analyticsManager, sharedPrefDataSource, accountDataSource, resourceProvider, downloadedVideoDao));
  }
}
