/*
 * Supplies a SectionsDataEndpoint by taking a Retrofit from its injected provider and passing it
 * to EndpointsModule's provideSectionDataEndpoint. Callers can also use the static provide method
 * directly and skip the factory. Both paths reject a null result.
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.SectionsDataEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvideSectionDataEndpointFactory implements Factory<SectionsDataEndpoint> {
  /**
   * The provider is queried again on every get(), and this class keeps no reference to a Retrofit
   * or endpoint it has built.
   */
  private final Provider<Retrofit> retrofitProvider;

  private EndpointsModule_ProvideSectionDataEndpointFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SectionsDataEndpoint get() {
    return provideSectionDataEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideSectionDataEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideSectionDataEndpointFactory(retrofitProvider);
  }

  public static SectionsDataEndpoint provideSectionDataEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideSectionDataEndpoint(retrofit));
  }
}
