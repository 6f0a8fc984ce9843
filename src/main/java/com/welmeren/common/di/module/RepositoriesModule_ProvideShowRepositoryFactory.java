/*
 * Exposes RepositoriesModule.showRepository statically. The API source, preferences source,
 * FirebaseAnalytics instance and resource provider are passed through unchanged, and a null result
 * becomes a NullPointerException.
 */
package com.welmeren.common.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideShowRepositoryFactory implements Provider<ShowRepository> {
  // This factory holds no providers; only the static method is used.
  @Override
  public ShowRepository get() {
    // get() never returns normally, so injection sites must call proxyProvideShowRepository
    // directly.
    throw new IllegalStateException();
  }

  public static ShowRepository proxyProvideShowRepository(RepositoriesModule instance,
      APIDataSource apiDataSource, SharedPrefDataSource prefDataSource,
      FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.showRepository(apiDataSource, prefDataSource, firebaseAnalytics, resourceProvider));
  }
}
