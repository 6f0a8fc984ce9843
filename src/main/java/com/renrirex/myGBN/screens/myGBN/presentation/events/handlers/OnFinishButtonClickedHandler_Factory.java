/*
 * Builds OnFinishButtonClickedHandler objects from four providers: a SyncUserAccessDetailsUseCase,
 * an IsPremiumUserUseCase, the view model's coroutine scope and a navigator. get draws one value
 * from every provider, in that order, and passes them to newInstance, which constructs a new
 * handler on each call. create wraps the private constructor.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnFinishButtonClickedHandler_Factory implements Factory<OnFinishButtonClickedHandler> {
  /**
   * Despite the Provider-suffixed name, this supplies the SyncUserAccessDetailsUseCase itself
   * through its get, and the same holds for isPremiumUserProvider below.
   */
  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private OnFinishButtonClickedHandler_Factory(
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnFinishButtonClickedHandler get() {
    // Each get makes four provider calls, left to right, so two gets request each use case twice
    // and yield two separate handlers.
    return newInstance(syncUserAccessDetailsProvider.get(), isPremiumUserProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get());
  }

  public static OnFinishButtonClickedHandler_Factory create(
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider) {
    return new OnFinishButtonClickedHandler_Factory(syncUserAccessDetailsProvider, isPremiumUserProvider, viewModelScopeProvider, navigatorProvider);
  }

  /**
   * Takes the dependencies directly, in the same order get supplies them, for callers that skip
   * the providers.
   */
  public static OnFinishButtonClickedHandler newInstance(
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase,
      IsPremiumUserUseCase isPremiumUserUseCase, CoroutineScope viewModelScope, Navigator navigator) {
    return new OnFinishButtonClickedHandler(syncUserAccessDetailsUseCase, isPremiumUserUseCase, viewModelScope, navigator);
  }
}
