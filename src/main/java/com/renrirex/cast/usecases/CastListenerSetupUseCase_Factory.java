/*
 * Creates CastListenerSetupUseCase objects for Dagger. The create method wraps a CastService
 * provider in a new factory. Each get takes a service from the provider and passes it to
 * newInstance, so every call returns a new use case instance.
 */
package com.renrirex.cast.usecases;

import com.renrirex.cast.services.CastService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastListenerSetupUseCase_Factory implements Factory<CastListenerSetupUseCase> {
  private final Provider<CastService> castServiceProvider;

  private CastListenerSetupUseCase_Factory(Provider<CastService> castServiceProvider) {
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public CastListenerSetupUseCase get() {
    return newInstance(castServiceProvider.get());
  }

  public static CastListenerSetupUseCase_Factory create(
      Provider<CastService> castServiceProvider) {
    return new CastListenerSetupUseCase_Factory(castServiceProvider);
  }

  public static CastListenerSetupUseCase newInstance(CastService castService) {
    return new CastListenerSetupUseCase(castService);
  }
}
