/*
 * Supplies a Retrofit.Builder from APIModule.createCompetitionsRetrofitBuilder. It resolves the
 * client and Gson providers on each get(), so every call returns a separate builder.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Provides the value of {@link APIModule#createCompetitionsRetrofitBuilder(OkHttpClient, Gson)}.
 */
public final class APIModule_ProvideCompetitionsRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  public final APIModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public APIModule_ProvideCompetitionsRetrofitBuilderFactory(
      APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideCompetitionsRetrofitBuilder(
        module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static APIModule_ProvideCompetitionsRetrofitBuilderFactory create(
      APIModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new APIModule_ProvideCompetitionsRetrofitBuilderFactory(
        module, okHttpClientProvider, gsonProvider);
  }

  /**
   * The returned builder has no base URL, so whoever receives it must set one before build().
   * Because each get() yields its own builder, setting a URL on one does not change another.
   */
  public static Retrofit.Builder provideCompetitionsRetrofitBuilder(
      APIModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.createCompetitionsRetrofitBuilder(okHttpClient, gson));
  }
}
