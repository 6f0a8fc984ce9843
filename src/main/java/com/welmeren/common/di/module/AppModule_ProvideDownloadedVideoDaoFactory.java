/*
 * Gets the downloaded-video DAO from an AppDatabase: get asks appDatabaseProvider for the database
 * on each call, the module reads the DAO from it, and a null DAO makes the static proxy throw
 * NullPointerException.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadedVideoDaoFactory implements Provider {
  public final AppModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvideDownloadedVideoDaoFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DownloadedVideoDao get() {
    // The database is requested on every get, so the DAO is only as shared as the AppDatabase the
    // provider supplies.
    return proxyProvideDownloadedVideoDao(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvideDownloadedVideoDaoFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvideDownloadedVideoDaoFactory(module, appDatabaseProvider);
  }

  public static DownloadedVideoDao proxyProvideDownloadedVideoDao(AppModule instance,
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadedVideoDao(appDatabase));
  }
}
