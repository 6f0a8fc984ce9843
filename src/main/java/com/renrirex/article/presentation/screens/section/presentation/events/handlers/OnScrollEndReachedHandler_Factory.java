/*
 * Produces OnScrollEndReachedHandler instances from a CoroutineScope provider and a
 * SectionRepository provider. Both are resolved on every get and handed to the handler constructor
 * through newInstance.
 */
package com.renrirex.article.presentation.screens.section.presentation.events.handlers;

import com.renrirex.domain.repositories.SectionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SectionRepository> repositoryProvider;

  /**
   * Private, so instances come only from create. The scope comes first here, unlike the other two
   * handler factories, and this order must match the handler constructor.
   */
  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SectionRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SectionRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding the repository and the scope can
   * build a handler without providers.
   */
  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      SectionRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
