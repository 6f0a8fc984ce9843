/*
 * Builds the Retrofit client bound to Viafoura from a Moshi instance and an OkHttpClient. Each get
 * asks the Moshi provider and then the OkHttpClient provider, and passes both to
 * RetrofitModule.INSTANCE.provideRetrofitViafoura. create only wraps the providers.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitViafouraFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitModule_ProvideRetrofitViafouraFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitViafoura(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitViafouraFactory create(
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitViafouraFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitViafoura(Moshi moshi, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so no null
    // Retrofit is ever returned from here.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitViafoura(moshi, okHttpClient));
  }
}
