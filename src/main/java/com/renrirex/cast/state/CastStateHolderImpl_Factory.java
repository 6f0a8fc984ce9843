/*
 * Builds CastStateHolderImpl objects for Dagger around a CastService taken from a provider. The
 * create method stores the provider. Each get fetches a service from it and constructs a new state
 * holder through newInstance, which can also be called directly with a ready service.
 */
package com.renrirex.cast.state;

import com.renrirex.cast.services.CastService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastStateHolderImpl_Factory implements Factory<CastStateHolderImpl> {
  private final Provider<CastService> castServiceProvider;

  private CastStateHolderImpl_Factory(Provider<CastService> castServiceProvider) {
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public CastStateHolderImpl get() {
    return newInstance(castServiceProvider.get());
  }

  public static CastStateHolderImpl_Factory create(
      Provider<CastService> castServiceProvider) {
    return new CastStateHolderImpl_Factory(castServiceProvider);
  }

  public static CastStateHolderImpl newInstance(CastService castService) {
    return new CastStateHolderImpl(castService);
  }
}
