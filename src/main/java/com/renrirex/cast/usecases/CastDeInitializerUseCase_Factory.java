/*
 * Provides CastDeInitializerUseCase objects to Dagger. The factory holds a CastService provider.
 * On each get it fetches a service and passes it to newInstance, so every call returns a separate
 * use case wrapping whatever service the provider gives.
 */
package com.renrirex.cast.usecases;

import com.renrirex.cast.services.CastService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastDeInitializerUseCase_Factory implements Factory<CastDeInitializerUseCase> {
  private final Provider<CastService> castServiceProvider;

  private CastDeInitializerUseCase_Factory(Provider<CastService> castServiceProvider) {
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public CastDeInitializerUseCase get() {
    return newInstance(castServiceProvider.get());
  }

  public static CastDeInitializerUseCase_Factory create(
      Provider<CastService> castServiceProvider) {
    return new CastDeInitializerUseCase_Factory(castServiceProvider);
  }

  public static CastDeInitializerUseCase newInstance(CastService castService) {
    return new CastDeInitializerUseCase(castService);
  }
}
