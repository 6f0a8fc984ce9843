/*
 * Produces OnGetGBNPlusDataHandled for Dagger from a CoroutineScope and a GBNPlusRepository.
 * create() keeps one Provider for each, and every get() resolves both, scope first, then passes
 * them to newInstance, which calls the constructor with the same two arguments.
 */
package com.renrirex.myGBN.screens.gbn.handlers;

import com.renrirex.domain.repositories.GBNPlusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnGetGBNPlusDataHandled_Factory implements Factory<OnGetGBNPlusDataHandled> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNPlusRepository> repositoryProvider;

  private OnGetGBNPlusDataHandled_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNPlusRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnGetGBNPlusDataHandled get() {
    // Nothing is cached here, so each get() builds a new handler. The scope and repository it
    // receives depend on how their providers are scoped.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnGetGBNPlusDataHandled_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNPlusRepository> repositoryProvider) {
    return new OnGetGBNPlusDataHandled_Factory(viewModelScopeProvider, repositoryProvider);
  }

  public static OnGetGBNPlusDataHandled newInstance(CoroutineScope viewModelScope,
      GBNPlusRepository repository) {
    return new OnGetGBNPlusDataHandled(viewModelScope, repository);
  }
}
