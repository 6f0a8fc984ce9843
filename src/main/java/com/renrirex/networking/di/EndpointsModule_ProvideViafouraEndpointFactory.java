/*
 * Obtains a ViafouraEndpoint from a Retrofit instance through the module object
 * EndpointsModule.INSTANCE. Every get fetches Retrofit from the provider and calls
 * provideViafouraEndpoint with it, so no endpoint is remembered between calls.
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.ViafouraEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvideViafouraEndpointFactory implements Factory<ViafouraEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvideViafouraEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ViafouraEndpoint get() {
    return provideViafouraEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideViafouraEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvideViafouraEndpointFactory(retrofitProvider);
  }

  public static ViafouraEndpoint provideViafouraEndpoint(Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // endpoint handed out downstream.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideViafouraEndpoint(retrofit));
  }
}
