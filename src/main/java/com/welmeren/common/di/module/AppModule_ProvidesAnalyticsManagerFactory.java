/*
 * Supplies an AnalyticsManager to a Dagger-style graph. It resolves an Application and a
 * SharedPrefDataSource from their providers and hands both to AppModule.provideAnalyticsManager.
 * The instance get() and the static provideAnalyticsManager follow the same path, so a caller that
 * already holds the raw dependencies can skip the providers.
 */
package com.welmeren.common.di.module;

import android.app.Application;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAnalyticsManagerFactory implements Provider<AnalyticsManager> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

  public AppModule_ProvidesAnalyticsManagerFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Both providers are queried on every call and this factory caches nothing, so any reuse of
    // one AnalyticsManager has to come from scoping around this factory.
    return provideAnalyticsManager(module, applicationProvider.get(), sharedPrefDataSourceProvider.get());
  }

  public static AppModule_ProvidesAnalyticsManagerFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
    return new AppModule_ProvidesAnalyticsManagerFactory(module, applicationProvider, sharedPrefDataSourceProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(AppModule module, Application application,
      SharedPrefDataSource sharedPrefDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // AnalyticsManager never reaches dependents.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsManager(application, sharedPrefDataSource));
  }
}
