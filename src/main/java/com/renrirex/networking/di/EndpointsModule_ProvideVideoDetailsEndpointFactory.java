/*
 * Supplies a SimpleStreamV6Endpoint through EndpointsModule's provideVideoDetailsEndpoint, so the
 * method name and the bound type differ. On each get(), a Retrofit from the injected provider
 * flows into that module method, and a null result is rejected before it is returned.
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.SimpleStreamV6Endpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvideVideoDetailsEndpointFactory implements Factory<SimpleStreamV6Endpoint> {
  private final Provider<Retrofit> retrofitProvider;

  private EndpointsModule_ProvideVideoDetailsEndpointFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SimpleStreamV6Endpoint get() {
    // The provider is consulted on every call; whether the same Retrofit comes back depends on how
    // that provider is bound.
    return provideVideoDetailsEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideVideoDetailsEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideVideoDetailsEndpointFactory(retrofitProvider);
  }

  public static SimpleStreamV6Endpoint provideVideoDetailsEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideVideoDetailsEndpoint(retrofit));
  }
}
