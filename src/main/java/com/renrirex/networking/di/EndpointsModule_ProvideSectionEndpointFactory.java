/*
 * Builds a SectionsEndpoint for injection. get() fetches a Retrofit from the stored provider and
 * passes it to EndpointsModule's provideSectionEndpoint, whose result must be non-null. The
 * constructor is private, so instances come only from create().
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.SectionsEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvideSectionEndpointFactory implements Factory<SectionsEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  private EndpointsModule_ProvideSectionEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SectionsEndpoint get() {
    // Nothing is cached here, so each call asks both the provider and the module again.
    return provideSectionEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideSectionEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideSectionEndpointFactory(retrofitProvider);
  }

  public static SectionsEndpoint provideSectionEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideSectionEndpoint(retrofit));
  }
}
