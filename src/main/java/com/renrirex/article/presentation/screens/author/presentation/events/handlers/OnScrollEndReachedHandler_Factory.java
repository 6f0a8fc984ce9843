/*
 * Supplies OnScrollEndReachedHandler objects built from a CoroutineScope and an AuthorRepository;
 * create keeps both providers, and get reads them anew on every call.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers;

import com.renrirex.domain.repositories.AuthorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthorRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthorRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // Scope comes first and repository second, matching the handler constructor; swapping them
    // would not compile because the types differ.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthorRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      AuthorRepository repository) {
    // Builds a handler from values already at hand, with no provider lookups.
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
