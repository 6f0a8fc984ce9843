/*
 * Supplies a Retrofit made by RetrofitModule.provideRetrofitSimpleStream from a Moshi and an
 * OkHttpClient. get() draws both from the stored providers and delegates, and
 * provideRetrofitSimpleStream can also be called statically with concrete instances.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitSimpleStreamFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private RetrofitModule_ProvideRetrofitSimpleStreamFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached: every call queries both providers and invokes the module method again, so
    // whether instances are reused depends on how those providers are bound.
    return provideRetrofitSimpleStream(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitSimpleStreamFactory create(
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitSimpleStreamFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitSimpleStream(Moshi moshi, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitSimpleStream(moshi, okHttpClient));
  }
}
