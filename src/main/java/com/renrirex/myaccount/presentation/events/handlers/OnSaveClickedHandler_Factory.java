/*
 * Builds OnSaveClickedHandler objects from a user repository provider and a coroutine scope
 * provider. create captures both providers unresolved and get resolves them on each call.
 * newInstance does the construction, so a caller that already holds concrete objects can skip the
 * providers entirely.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSaveClickedHandler_Factory implements Factory<OnSaveClickedHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnSaveClickedHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnSaveClickedHandler get() {
    // Both providers are asked anew on every call, repository first, and a new handler is returned
    // each time.
    return newInstance(userRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnSaveClickedHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnSaveClickedHandler_Factory(userRepositoryProvider, viewModelScopeProvider);
  }

  /**
   * Takes already-resolved dependencies, so nothing here goes through a provider.
   */
  public static OnSaveClickedHandler newInstance(UserRepository userRepository,
      CoroutineScope viewModelScope) {
    return new OnSaveClickedHandler(userRepository, viewModelScope);
  }
}
