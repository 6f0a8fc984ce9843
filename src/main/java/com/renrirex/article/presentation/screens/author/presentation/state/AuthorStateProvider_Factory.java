/*
 * Supplies AuthorStateProvider objects from a CoroutineScope, an AuthorUiComponentStateHolder (the
 * same type several handler factories take), an AuthorRepository and an AdsConfiguration. create
 * stores one provider for each. get resolves the four in that order and passes them to
 * newInstance, which calls the AuthorStateProvider constructor. Nothing is cached, so each get
 * call yields a new AuthorStateProvider.
 */
package com.renrirex.article.presentation.screens.author.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder;
import com.renrirex.domain.repositories.AuthorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AuthorStateProvider_Factory implements Factory<AuthorStateProvider> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider;

  private final Provider<AuthorRepository> authorRepositoryProvider;

  /**
   * Ad settings; no other factory here depends on them.
   */
  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private AuthorStateProvider_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<AuthorRepository> authorRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authorUiComponentStateHolderProvider = authorUiComponentStateHolderProvider;
    this.authorRepositoryProvider = authorRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public AuthorStateProvider get() {
    // The four values are read left to right at call time; if one provider throws, no
    // AuthorStateProvider is created.
    return newInstance(viewModelScopeProvider.get(), authorUiComponentStateHolderProvider.get(), authorRepositoryProvider.get(), adsConfigurationProvider.get());
  }

  public static AuthorStateProvider_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<AuthorRepository> authorRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new AuthorStateProvider_Factory(viewModelScopeProvider, authorUiComponentStateHolderProvider, authorRepositoryProvider, adsConfigurationProvider);
  }

  /**
   * Direct path for callers that hold all four values; the argument order must stay scope, state
   * holder, repository, ads configuration.
   */
  public static AuthorStateProvider newInstance(CoroutineScope viewModelScope,
      AuthorUiComponentStateHolder authorUiComponentStateHolder, AuthorRepository authorRepository,
      AdsConfiguration adsConfiguration) {
    return new AuthorStateProvider(viewModelScope, authorUiComponentStateHolder, authorRepository, adsConfiguration);
  }
}
