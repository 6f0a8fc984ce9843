/*
 * Builds OnScrollEndReachedHandler instances from a coroutine scope provider and a
 * GBNMyFeedRepository provider. create keeps both providers. get resolves the scope and then the
 * repository on each call, and newInstance forwards them to the handler's constructor, so every
 * get yields a new handler.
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
public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNMyFeedRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNMyFeedRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // A failure in the scope provider stops the call before the repository is requested.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNMyFeedRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  // The scope comes first here, the reverse of the opened-feed handler's factory, because each
  // factory follows its own handler's constructor.
  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      GBNMyFeedRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
