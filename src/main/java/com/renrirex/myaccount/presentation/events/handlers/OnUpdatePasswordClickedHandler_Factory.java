/*
 * Creates OnUpdatePasswordClickedHandler objects from a user repository provider and a coroutine
 * scope provider. create keeps the providers without resolving them. get looks both up on every
 * call and delegates to newInstance, which is the only place the handler constructor is invoked.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnUpdatePasswordClickedHandler_Factory implements Factory<OnUpdatePasswordClickedHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnUpdatePasswordClickedHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnUpdatePasswordClickedHandler get() {
    // The repository is resolved before the scope; each call yields a new handler, even when the
    // providers return the same objects.
    return newInstance(userRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnUpdatePasswordClickedHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnUpdatePasswordClickedHandler_Factory(userRepositoryProvider, viewModelScopeProvider);
  }

  /**
   * Accepts concrete dependencies in the handler constructor's positional order, repository then
   * scope.
   */
  public static OnUpdatePasswordClickedHandler newInstance(UserRepository userRepository,
      CoroutineScope viewModelScope) {
    return new OnUpdatePasswordClickedHandler(userRepository, viewModelScope);
  }
}
