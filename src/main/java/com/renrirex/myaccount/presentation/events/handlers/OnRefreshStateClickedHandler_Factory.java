/*
 * Supplies OnRefreshStateClickedHandler from the user repository and a coroutine scope, the same
 * pair and order as the manage-passkeys-shown handler factory. create captures the providers, get
 * resolves them and newInstance calls the constructor.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnRefreshStateClickedHandler_Factory implements Factory<OnRefreshStateClickedHandler> {
  /**
   * Held as a provider so the repository is looked up only when a handler is requested.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnRefreshStateClickedHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnRefreshStateClickedHandler get() {
    // Nothing is cached: each request resolves both providers and constructs a separate handler,
    // so any sharing comes from the provider bindings.
    return newInstance(userRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnRefreshStateClickedHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnRefreshStateClickedHandler_Factory(userRepositoryProvider, viewModelScopeProvider);
  }

  public static OnRefreshStateClickedHandler newInstance(UserRepository userRepository,
      CoroutineScope viewModelScope) {
    return new OnRefreshStateClickedHandler(userRepository, viewModelScope);
  }
}
