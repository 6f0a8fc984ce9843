/*
 * Builds the Retrofit client bound to Piano by passing a Moshi instance and an OkHttpClient to
 * RetrofitModule.INSTANCE.provideRetrofitPiano. get resolves both providers on every call, Moshi
 * first, then the HTTP client, and returns whatever the module builds from them. create merely
 * stores the two providers.
 */
package com.renrirex.networking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitPianoFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RetrofitModule_ProvideRetrofitPianoFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitPiano(moshiProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitPianoFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RetrofitModule_ProvideRetrofitPianoFactory(moshiProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofitPiano(Moshi moshi, OkHttpClient okHttpClient) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // callers of this method or of get always receive a non-null Retrofit.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitPiano(moshi, okHttpClient));
  }
}
