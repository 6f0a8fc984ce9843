/*
 * Builds AuthorUiComponentStateHolderImpl for Dagger from an AuthorStateFactory supplied by a
 * provider. create() wraps the provider, and get() resolves it and passes the result to
 * newInstance().
 */
package com.renrirex.article.presentation.screens.author.presentation.state.ui;

import com.renrirex.article.presentation.screens.author.presentation.state.factory.AuthorStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorUiComponentStateHolderImpl_Factory implements Factory<AuthorUiComponentStateHolderImpl> {
  private final Provider<AuthorStateFactory> factoryProvider;

  private AuthorUiComponentStateHolderImpl_Factory(Provider<AuthorStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AuthorUiComponentStateHolderImpl get() {
    // The provider is queried on every call, so holders share one AuthorStateFactory only if that
    // provider's binding returns the same instance.
    return newInstance(factoryProvider.get());
  }

  public static AuthorUiComponentStateHolderImpl_Factory create(
      Provider<AuthorStateFactory> factoryProvider) {
    return new AuthorUiComponentStateHolderImpl_Factory(factoryProvider);
  }

  public static AuthorUiComponentStateHolderImpl newInstance(AuthorStateFactory factory) {
    return new AuthorUiComponentStateHolderImpl(factory);
  }
}
