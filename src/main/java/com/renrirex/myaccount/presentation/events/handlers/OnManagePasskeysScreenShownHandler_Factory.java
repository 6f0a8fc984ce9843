/*
 * Supplies OnManagePasskeysScreenShownHandler, which takes the user repository and a coroutine
 * scope. create wraps the two providers, get resolves them and newInstance calls the constructor.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnManagePasskeysScreenShownHandler_Factory implements Factory<OnManagePasskeysScreenShownHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The private constructor leaves create as the only way to build the factory, which keeps the
   * provider order fixed as repository then scope.
   */
  private OnManagePasskeysScreenShownHandler_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnManagePasskeysScreenShownHandler get() {
    // A new handler is built per call, and both provider lookups run again each time, in
    // repository-then-scope order.
    return newInstance(userRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnManagePasskeysScreenShownHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnManagePasskeysScreenShownHandler_Factory(userRepositoryProvider, viewModelScopeProvider);
  }

  public static OnManagePasskeysScreenShownHandler newInstance(UserRepository userRepository,
      CoroutineScope viewModelScope) {
    return new OnManagePasskeysScreenShownHandler(userRepository, viewModelScope);
  }
}
