/*
 * Supplies the authentication Retrofit. Inside get() it resolves the client, Gson and resource
 * providers and passes their values to APIModule.createAuthenticationRetrofit. Only the providers
 * are stored, so nothing is resolved until get() runs, and every call builds a new Retrofit.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;
import com.welmeren.common.utils.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Provides the value of {@link APIModule#createAuthenticationRetrofit(OkHttpClient, Gson,
 * ResourceProvider)}.
 */
public final class APIModule_ProvideAuthenticationRetrofitFactory implements Provider<Retrofit> {
  public final APIModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public APIModule_ProvideAuthenticationRetrofitFactory(
      APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client is resolved first, then Gson, then
    // the resources.
    return provideAuthenticationRetrofit(
        module, okHttpClientProvider.get(), gsonProvider.get(), resourceProvider.get());
  }

  /**
   * Static entry point that only wraps the module and the providers. It does no network or
   * Retrofit work until get() is called.
   */
  public static APIModule_ProvideAuthenticationRetrofitFactory create(
      APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new APIModule_ProvideAuthenticationRetrofitFactory(
        module, okHttpClientProvider, gsonProvider, resourceProvider);
  }

  /**
   * Static form for callers that already hold the values. A null result from the module raises
   * NullPointerException through checkNotNullFromProvides.
   */
  public static Retrofit provideAuthenticationRetrofit(
      APIModule instance, OkHttpClient okHttpClient, Gson gson, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createAuthenticationRetrofit(okHttpClient, gson, resourceProvider));
  }
}
