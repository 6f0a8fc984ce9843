/*
 * Supplies OnScrollEndReachedHandler objects to Dagger from a CoroutineScope provider and a
 * GBNSavedRepository provider. create keeps both providers. get fetches the scope and then the
 * repository and passes them through newInstance to the handler constructor.
 */
package com.renrirex.myGBN.screens.saved.events.handlers;

import com.renrirex.domain.repositories.GBNSavedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnScrollEndReachedHandler_Factory implements Factory<OnScrollEndReachedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNSavedRepository> repositoryProvider;

  private OnScrollEndReachedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNSavedRepository> repositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OnScrollEndReachedHandler get() {
    return newInstance(viewModelScopeProvider.get(), repositoryProvider.get());
  }

  public static OnScrollEndReachedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNSavedRepository> repositoryProvider) {
    return new OnScrollEndReachedHandler_Factory(viewModelScopeProvider, repositoryProvider);
  }

  /**
   * The parameter order is scope then repository, the reverse of
   * OnGBNSavedOpenedHandler_Factory.newInstance, so arguments must not be swapped when this is
   * called by hand.
   */
  public static OnScrollEndReachedHandler newInstance(CoroutineScope viewModelScope,
      GBNSavedRepository repository) {
    return new OnScrollEndReachedHandler(viewModelScope, repository);
  }
}
