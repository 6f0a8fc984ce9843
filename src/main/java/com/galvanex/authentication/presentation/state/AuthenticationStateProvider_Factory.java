/*
 * Builds AuthenticationStateProvider objects for Dagger. create stores three providers, and each
 * get call pulls one value from each, in the order UI components holder, repository, coroutine
 * scope. It then hands them to newInstance, which passes them to the constructor in that same
 * order. newInstance can also be called directly with values already in hand, which skips the
 * providers entirely.
 */
package com.galvanex.authentication.presentation.state;

import com.galvanex.authentication.presentation.state.ui.AuthenticationUiComponentsStateHolder;
import com.renrirex.domain.repositories.AuthenticationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AuthenticationStateProvider_Factory implements Factory<AuthenticationStateProvider> {
  private final Provider<AuthenticationUiComponentsStateHolder> authenticationUiComponentsStateHolderProvider;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private, so create is the only way to obtain one of these factories.
   */
  private AuthenticationStateProvider_Factory(
      Provider<AuthenticationUiComponentsStateHolder> authenticationUiComponentsStateHolderProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.authenticationUiComponentsStateHolderProvider = authenticationUiComponentsStateHolderProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public AuthenticationStateProvider get() {
    // Dependencies are resolved at get time, not when the factory is built, so every
    // AuthenticationStateProvider built costs one get on each of the three providers.
    return newInstance(authenticationUiComponentsStateHolderProvider.get(), authenticationRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static AuthenticationStateProvider_Factory create(
      Provider<AuthenticationUiComponentsStateHolder> authenticationUiComponentsStateHolderProvider,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new AuthenticationStateProvider_Factory(authenticationUiComponentsStateHolderProvider, authenticationRepositoryProvider, viewModelScopeProvider);
  }

  public static AuthenticationStateProvider newInstance(
      AuthenticationUiComponentsStateHolder authenticationUiComponentsStateHolder,
      AuthenticationRepository authenticationRepository, CoroutineScope viewModelScope) {
    return new AuthenticationStateProvider(authenticationUiComponentsStateHolder, authenticationRepository, viewModelScope);
  }
}
