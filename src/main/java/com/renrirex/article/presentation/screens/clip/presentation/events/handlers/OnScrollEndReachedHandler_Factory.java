/*
 * Supplies OnScrollEndReachedHandler instances to Dagger by holding a provider for a coroutine
 * scope and one for a clip details repository. Each get() resolves both providers at that moment
 * and passes them to newInstance, so every call builds a new handler. The dependencies themselves
 * may still be shared objects, depending on the providers.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.domain.repositories.ClipDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ClipDetailsRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ClipDetailsRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // The providers are resolved here and not in the constructor, so the factory can exist before
    // its dependencies are ready.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ClipDetailsRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a handler without going through
   * providers.
   */
  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      ClipDetailsRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
