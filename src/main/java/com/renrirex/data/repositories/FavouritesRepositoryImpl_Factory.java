/*
 * Builds FavouritesRepositoryImpl around one GbnUserService read from a provider. create() stores
 * the provider, and get() resolves it and calls newInstance(), which runs the constructor, so each
 * get() call gives a new repository.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.GbnUserService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouritesRepositoryImpl_Factory implements Factory<FavouritesRepositoryImpl> {
  private final Provider<GbnUserService> gbnUserServiceProvider;

  private FavouritesRepositoryImpl_Factory(Provider<GbnUserService> gbnUserServiceProvider) {
    this.gbnUserServiceProvider = gbnUserServiceProvider;
  }

  @Override
  public FavouritesRepositoryImpl get() {
    return newInstance(gbnUserServiceProvider.get());
  }

  public static FavouritesRepositoryImpl_Factory create(
      Provider<GbnUserService> gbnUserServiceProvider) {
    return new FavouritesRepositoryImpl_Factory(gbnUserServiceProvider);
  }

  /**
   * Passes the service on unchanged, without checks.
   */
  public static FavouritesRepositoryImpl newInstance(GbnUserService gbnUserService) {
    return new FavouritesRepositoryImpl(gbnUserService);
  }
}
