/*
 * Produces OnScrollEndReachedHandler for Dagger and wires in a CoroutineScope and a
 * GBNPlusRepository. create() stores the two providers, and get() pulls one value from each and
 * hands them to newInstance, which passes them to the constructor unchanged.
 */
package com.renrirex.myGBN.screens.gbn.handlers;

import com.renrirex.domain.repositories.GBNPlusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNPlusRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNPlusRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    // A fresh handler comes out of every get(), and the providers decide whether handlers share a
    // scope or repository.
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNPlusRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      GBNPlusRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
