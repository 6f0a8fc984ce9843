/*
 * Supplies GBNSavedStateProvider objects to Dagger, wiring in a GBNSavedRepository, a
 * GetUserNameUseCase and a CoroutineScope. create captures providers for all three. get resolves
 * them in declaration order and calls newInstance, which passes the values straight to the
 * GBNSavedStateProvider constructor.
 */
package com.renrirex.myGBN.screens.saved.state;

import com.renrirex.domain.repositories.GBNSavedRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNSavedStateProvider_Factory implements Factory<GBNSavedStateProvider> {
  private final Provider<GBNSavedRepository> gbnSavedRepositoryProvider;

  /**
   * The use case is only handed on as an object here and is not invoked; any call to it happens
   * inside GBNSavedStateProvider.
   */
  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private GBNSavedStateProvider_Factory(Provider<GBNSavedRepository> gbnSavedRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.gbnSavedRepositoryProvider = gbnSavedRepositoryProvider;
    this.getUserNameProvider = getUserNameProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public GBNSavedStateProvider get() {
    // A fresh state provider is built on each call, so two get calls give two separate objects.
    return newInstance(gbnSavedRepositoryProvider.get(), getUserNameProvider.get(), viewModelScopeProvider.get());
  }

  public static GBNSavedStateProvider_Factory create(
      Provider<GBNSavedRepository> gbnSavedRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new GBNSavedStateProvider_Factory(gbnSavedRepositoryProvider, getUserNameProvider, viewModelScopeProvider);
  }

  public static GBNSavedStateProvider newInstance(GBNSavedRepository gbnSavedRepository,
      GetUserNameUseCase getUserName, CoroutineScope viewModelScope) {
    return new GBNSavedStateProvider(gbnSavedRepository, getUserName, viewModelScope);
  }
}
