/*
 * Builds OnStarIconClickedHandler from a coroutine scope and a GBNEditMyFeedRepository. create
 * keeps the providers. get resolves one value from each, and newInstance passes them to the
 * handler's constructor.
 */
package com.renrirex.myGBN.screens.editMyFeed.events.handlers;

import com.renrirex.domain.repositories.GBNEditMyFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnStarIconClickedHandler_Factory implements Factory<OnStarIconClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNEditMyFeedRepository> repositoryProvider;

  private OnStarIconClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNEditMyFeedRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnStarIconClickedHandler get() {
    // Scope comes before repository here, the reverse of the open-screen handler's factory,
    // because the arguments follow this handler's constructor order.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnStarIconClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNEditMyFeedRepository> repositoryProvider) {
    return new OnStarIconClickedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  /**
   * Accepts resolved values so the handler can be built without providers.
   */
  public static OnStarIconClickedHandler newInstance(CoroutineScope viewModelScope,
      GBNEditMyFeedRepository repository) {
    return new OnStarIconClickedHandler(viewModelScope, repository);
  }
}
