/*
 * Wraps one NewsFeedService provider so that Dagger can create a new NewsFeedRepositoryImpl on
 * each get call.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.NewsFeedService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedRepositoryImpl_Factory implements Factory<NewsFeedRepositoryImpl> {
  private final Provider<NewsFeedService> newsFeedServiceProvider;

  private NewsFeedRepositoryImpl_Factory(Provider<NewsFeedService> newsFeedServiceProvider) {
    this.newsFeedServiceProvider = newsFeedServiceProvider;
  }

  @Override
  public NewsFeedRepositoryImpl get() {
    // The service is resolved at each call, not when the factory is created.
    return newInstance(newsFeedServiceProvider.get());
  }

  public static NewsFeedRepositoryImpl_Factory create(
      Provider<NewsFeedService> newsFeedServiceProvider) {
    return new NewsFeedRepositoryImpl_Factory(newsFeedServiceProvider);
  }

  /**
   * This method builds the repository from a service that is already in hand, without going
   * through the provider.
   */
  public static NewsFeedRepositoryImpl newInstance(NewsFeedService newsFeedService) {
    return new NewsFeedRepositoryImpl(newsFeedService);
  }
}
