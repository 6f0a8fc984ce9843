/*
 * Turns a Retrofit instance into a PianoEndpoint by delegating to the module object
 * EndpointsModule.INSTANCE. Each get pulls Retrofit from the stored provider and routes it through
 * providePianoEndpoint, so the module method runs once per call.
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.PianoEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvidePianoEndpointFactory implements Factory<PianoEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  public EndpointsModule_ProvidePianoEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PianoEndpoint get() {
    return providePianoEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvidePianoEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EndpointsModule_ProvidePianoEndpointFactory(retrofitProvider);
  }

  public static PianoEndpoint providePianoEndpoint(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null endpoint never reaches callers.
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.providePianoEndpoint(retrofit));
  }
}
