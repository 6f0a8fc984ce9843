/*
 * Builds GBNStateProvider for Dagger from three dependencies: a CoroutineScope, a
 * GBNPlusRepository and a GetUserNameUseCase. create() stores one Provider for each, and get()
 * resolves them and forwards them to newInstance, which calls the constructor in the same order.
 * Calling newInstance directly builds the object from supplied instances without touching the
 * providers.
 */
package com.renrirex.myGBN.screens.gbn.state;

import com.renrirex.domain.repositories.GBNPlusRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNStateProvider_Factory implements Factory<GBNStateProvider> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GBNPlusRepository> gbnPlusRepositoryProvider;

  private final Provider<GetUserNameUseCase> getUserNameProvider;

  /**
   * Private, so callers go through create().
   */
  private GBNStateProvider_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNPlusRepository> gbnPlusRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.gbnPlusRepositoryProvider = gbnPlusRepositoryProvider;
    this.getUserNameProvider = getUserNameProvider;
  }

  @Override
  public GBNStateProvider get() {
    // The argument order must match GBNStateProvider's constructor: scope, repository, then use
    // case. Each call yields a new GBNStateProvider.
    return newInstance(viewModelScopeProvider.get(), gbnPlusRepositoryProvider.get(), getUserNameProvider.get());
  }

  public static GBNStateProvider_Factory create(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GBNPlusRepository> gbnPlusRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider) {
    return new GBNStateProvider_Factory(viewModelScopeProvider, gbnPlusRepositoryProvider, getUserNameProvider);
  }

  public static GBNStateProvider newInstance(CoroutineScope viewModelScope,
      GBNPlusRepository gbnPlusRepository, GetUserNameUseCase getUserNameUseCase) {
    return new GBNStateProvider(viewModelScope, gbnPlusRepository, getUserNameUseCase);
  }
}
