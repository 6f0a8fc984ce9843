/*
 * Builds LiveBlogRepositoryImpl instances for Dagger from a provider of a URL string and a
 * provider of a WebSocketClient. Both are resolved anew on each get call.
 */
package com.renrirex.data.repositories;

import com.renrirex.domain.listener.WebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveBlogRepositoryImpl_Factory implements Factory<LiveBlogRepositoryImpl> {
  /**
   * The URL goes through a provider like any other dependency. It is therefore read when get runs,
   * so different get calls can receive different values if the provider returns them.
   */
  private final Provider<String> urlProvider;

  private final Provider<WebSocketClient> webSocketClientProvider;

  private LiveBlogRepositoryImpl_Factory(Provider<String> urlProvider,
      Provider<WebSocketClient> webSocketClientProvider) {
    this.urlProvider = urlProvider;
    this.webSocketClientProvider = webSocketClientProvider;
  }

  @Override
  public LiveBlogRepositoryImpl get() {
    return newInstance(urlProvider.get(), webSocketClientProvider.get());
  }

  public static LiveBlogRepositoryImpl_Factory create(Provider<String> urlProvider,
      Provider<WebSocketClient> webSocketClientProvider) {
    return new LiveBlogRepositoryImpl_Factory(urlProvider, webSocketClientProvider);
  }

  /**
   * The string is passed unchanged, together with the client, to the constructor.
   */
  public static LiveBlogRepositoryImpl newInstance(String url, WebSocketClient webSocketClient) {
    return new LiveBlogRepositoryImpl(url, webSocketClient);
  }
}
