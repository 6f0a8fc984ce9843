/*
 * Supplies CastInitializerUseCase objects to Dagger from a stored CastService provider. Each get
 * fetches a service from that provider and constructs a new use case around it. The static
 * newInstance skips the provider for callers that already hold a service.
 */
package com.renrirex.cast.usecases;

import com.renrirex.cast.services.CastService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CastInitializerUseCase_Factory implements Factory<CastInitializerUseCase> {
  private final Provider<CastService> castServiceProvider;

  private CastInitializerUseCase_Factory(Provider<CastService> castServiceProvider) {
    this.castServiceProvider = castServiceProvider;
  }

  @Override
  public CastInitializerUseCase get() {
    return newInstance(castServiceProvider.get());
  }

  public static CastInitializerUseCase_Factory create(
      Provider<CastService> castServiceProvider) {
    return new CastInitializerUseCase_Factory(castServiceProvider);
  }

  public static CastInitializerUseCase newInstance(CastService castService) {
    return new CastInitializerUseCase(castService);
  }
}
