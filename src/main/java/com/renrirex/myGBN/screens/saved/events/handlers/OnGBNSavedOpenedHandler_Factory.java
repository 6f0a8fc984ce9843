/*
 * Supplies OnGBNSavedOpenedHandler objects to Dagger from providers of a GBNSavedRepository and a
 * CoroutineScope. create stores both providers. get reads one value from each, repository first,
 * and hands them to newInstance, which forwards them to the handler constructor in that same
 * order.
 */
package com.renrirex.myGBN.screens.saved.events.handlers;

import com.renrirex.domain.repositories.GBNSavedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnGBNSavedOpenedHandler_Factory implements Factory<OnGBNSavedOpenedHandler> {
  private final Provider<GBNSavedRepository> repositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnGBNSavedOpenedHandler_Factory(Provider<GBNSavedRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnGBNSavedOpenedHandler get() {
    return newInstance(repositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnGBNSavedOpenedHandler_Factory create(
      Provider<GBNSavedRepository> repositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnGBNSavedOpenedHandler_Factory(repositoryProvider, viewModelScopeProvider);
  }

  /**
   * Can be called directly, without providers, when a repository and a scope are already at hand;
   * the argument order follows the constructor.
   */
  public static OnGBNSavedOpenedHandler newInstance(GBNSavedRepository repository,
      CoroutineScope viewModelScope) {
    return new OnGBNSavedOpenedHandler(repository, viewModelScope);
  }
}
