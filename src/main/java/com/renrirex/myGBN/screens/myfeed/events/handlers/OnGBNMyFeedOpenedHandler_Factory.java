/*
 * Builds OnGBNMyFeedOpenedHandler instances from a GBNMyFeedRepository provider and a coroutine
 * scope provider. get asks both providers once per call, repository first. It forwards the values
 * to newInstance, which calls the constructor, so each call returns a new handler.
 */
package com.renrirex.myGBN.screens.myfeed.events.handlers;

import com.renrirex.domain.repositories.GBNMyFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnGBNMyFeedOpenedHandler_Factory implements Factory<OnGBNMyFeedOpenedHandler> {
  private final Provider<GBNMyFeedRepository> repositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnGBNMyFeedOpenedHandler_Factory(Provider<GBNMyFeedRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnGBNMyFeedOpenedHandler get() {
    // If the repository provider throws, the scope provider is never asked and no handler is
    // created.
    return newInstance(repositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnGBNMyFeedOpenedHandler_Factory create(
      Provider<GBNMyFeedRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnGBNMyFeedOpenedHandler_Factory(repositoryProvider, viewModelScopeProvider);
  }

  // The order is repository, then scope, matching this handler's constructor.
  // OnScrollEndReachedHandler_Factory takes the two in the opposite order.
  public static OnGBNMyFeedOpenedHandler newInstance(GBNMyFeedRepository repository,
      CoroutineScope viewModelScope) {
    return new OnGBNMyFeedOpenedHandler(repository, viewModelScope);
  }
}
