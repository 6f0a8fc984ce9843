/*
 * Supplies WebSocketClientImpl instances built from a Moshi instance and a LiveBlogUpdateMapper,
 * each pulled from its own provider.
 */
package com.renrirex.networking.websocket;

import com.renrirex.networking.mappers.LiveBlogUpdateMapper;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebSocketClientImpl_Factory implements Factory<WebSocketClientImpl> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<LiveBlogUpdateMapper> mapperProvider;

  private WebSocketClientImpl_Factory(Provider<Moshi> moshiProvider,
      Provider<LiveBlogUpdateMapper> mapperProvider) {
    this.moshiProvider = moshiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public WebSocketClientImpl get() {
    // Both providers are asked on every call, Moshi before the mapper, and a new client is
    // constructed each time rather than cached here.
    return newInstance(moshiProvider.get(), mapperProvider.get());
  }

  public static WebSocketClientImpl_Factory create(Provider<Moshi> moshiProvider,
      Provider<LiveBlogUpdateMapper> mapperProvider) {
    return new WebSocketClientImpl_Factory(moshiProvider, mapperProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers already holding both
   * dependencies.
   */
  public static WebSocketClientImpl newInstance(Moshi moshi, LiveBlogUpdateMapper mapper) {
    return new WebSocketClientImpl(moshi, mapper);
  }
}
