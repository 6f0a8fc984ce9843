/*
 * Yields a SimpleStreamEndpoint from a Retrofit instance by delegating to
 * EndpointsModule.INSTANCE. get() takes the lazy path through the injected Retrofit provider,
 * while the static provideSimpleStreamEndpoint takes a Retrofit directly.
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.SimpleStreamEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvideSimpleStreamEndpointFactory implements Factory<SimpleStreamEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  private EndpointsModule_ProvideSimpleStreamEndpointFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SimpleStreamEndpoint get() {
    return provideSimpleStreamEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideSimpleStreamEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideSimpleStreamEndpointFactory(retrofitProvider);
  }

  public static SimpleStreamEndpoint provideSimpleStreamEndpoint(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null endpoint.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideSimpleStreamEndpoint(retrofit));
  }
}
