/*
 * Builds AuthenticationUiComponentsStateHolderImpl from a single AuthenticationStateFactory.
 * create wraps the provider, get resolves it at call time, and newInstance passes the result to
 * the constructor.
 */
package com.galvanex.authentication.presentation.state.ui;

import com.galvanex.authentication.presentation.state.factory.AuthenticationStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticationUiComponentsStateHolderImpl_Factory implements Factory<AuthenticationUiComponentsStateHolderImpl> {
  private final Provider<AuthenticationStateFactory> factoryProvider;

  private AuthenticationUiComponentsStateHolderImpl_Factory(
      Provider<AuthenticationStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AuthenticationUiComponentsStateHolderImpl get() {
    // The factory is not cached here, so whether several holders share one
    // AuthenticationStateFactory depends only on how its provider is bound.
    return newInstance(factoryProvider.get());
  }

  public static AuthenticationUiComponentsStateHolderImpl_Factory create(
      Provider<AuthenticationStateFactory> factoryProvider) {
    return new AuthenticationUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static AuthenticationUiComponentsStateHolderImpl newInstance(
      AuthenticationStateFactory factory) {
    return new AuthenticationUiComponentsStateHolderImpl(factory);
  }
}
