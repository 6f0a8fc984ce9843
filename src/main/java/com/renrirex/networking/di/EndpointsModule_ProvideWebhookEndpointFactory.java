/*
 * Provides a WebhookEndpoint by passing a Retrofit from its injected provider to EndpointsModule's
 * provideWebhookEndpoint. It throws a NullPointerException if that call yields null.
 */
package com.renrirex.networking.di;

import com.renrirex.networking.endpoints.WebhookEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class EndpointsModule_ProvideWebhookEndpointFactory implements Factory<WebhookEndpoint> {
  private final Provider<Retrofit> retrofitProvider;

  private EndpointsModule_ProvideWebhookEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebhookEndpoint get() {
    return provideWebhookEndpoint(retrofitProvider.get());
  }

  public static EndpointsModule_ProvideWebhookEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Each create() call returns a new factory. The provider is stored without a null check and is
    // used only when get() runs.
    return new EndpointsModule_ProvideWebhookEndpointFactory(retrofitProvider);
  }

  public static WebhookEndpoint provideWebhookEndpoint(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EndpointsModule.INSTANCE.provideWebhookEndpoint(retrofit));
  }
}
