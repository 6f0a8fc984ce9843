/*
 * Builds GBNMyFeedStateProvider instances from three held providers: a feed repository, a
 * user-name use case and a coroutine scope. create wraps the providers once. Each get call then
 * pulls a value from every provider and passes them, in constructor order, to newInstance.
 * newInstance can also be called directly when the arguments are already at hand.
 */
package com.renrirex.myGBN.screens.myfeed.state;

import com.renrirex.domain.repositories.GBNMyFeedRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GBNMyFeedStateProvider_Factory implements Factory<GBNMyFeedStateProvider> {
  private final Provider<GBNMyFeedRepository> gbnMyFeedRepositoryProvider;

  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private GBNMyFeedStateProvider_Factory(
      Provider<GBNMyFeedRepository> gbnMyFeedRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.gbnMyFeedRepositoryProvider = gbnMyFeedRepositoryProvider;
    this.getUserNameProvider = getUserNameProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public GBNMyFeedStateProvider get() {
    // The three providers are queried in constructor parameter order. Whether each returns a new
    // or a shared object depends on the bindings behind it, not on this class.
    return newInstance(gbnMyFeedRepositoryProvider.get(), getUserNameProvider.get(), viewModelScopeProvider.get());
  }

  public static GBNMyFeedStateProvider_Factory create(
      Provider<GBNMyFeedRepository> gbnMyFeedRepositoryProvider,
      Provider<GetUserNameUseCase> getUserNameProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new GBNMyFeedStateProvider_Factory(gbnMyFeedRepositoryProvider, getUserNameProvider, viewModelScopeProvider);
  }

  public static GBNMyFeedStateProvider newInstance(GBNMyFeedRepository gbnMyFeedRepository,
      GetUserNameUseCase getUserName, CoroutineScope viewModelScope) {
    return new GBNMyFeedStateProvider(gbnMyFeedRepository, getUserName, viewModelScope);
  }
}
