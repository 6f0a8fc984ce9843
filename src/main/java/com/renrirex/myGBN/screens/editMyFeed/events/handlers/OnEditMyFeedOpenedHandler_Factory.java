/*
 * Builds OnEditMyFeedOpenedHandler from a GBNEditMyFeedRepository and a coroutine scope. create
 * stores the two providers. get reads one value from each and passes them to newInstance, which
 * calls the handler's constructor.
 */
package com.renrirex.myGBN.screens.editMyFeed.events.handlers;

import com.renrirex.domain.repositories.GBNEditMyFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnEditMyFeedOpenedHandler_Factory implements Factory<OnEditMyFeedOpenedHandler> {
  private final Provider<GBNEditMyFeedRepository> repositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnEditMyFeedOpenedHandler_Factory(Provider<GBNEditMyFeedRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnEditMyFeedOpenedHandler get() {
    // Repository comes first and scope second to match this handler's constructor.
    // OnStarIconClickedHandler_Factory takes the same two types in the reverse order.
    return newInstance(repositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnEditMyFeedOpenedHandler_Factory create(
      Provider<GBNEditMyFeedRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnEditMyFeedOpenedHandler_Factory(repositoryProvider, viewModelScopeProvider);
  }

  /**
   * Lets callers that already hold both values build the handler without going through providers.
   */
  public static OnEditMyFeedOpenedHandler newInstance(GBNEditMyFeedRepository repository,
      CoroutineScope viewModelScope) {
    return new OnEditMyFeedOpenedHandler(repository, viewModelScope);
  }
}
