/*
 * Builds OnClipClickedHandler objects from a coroutine scope, a Navigator, an IsPremiumUserUseCase
 * and a SyncUserAccessDetailsUseCase. create keeps the four providers unresolved. get fetches one
 * value from each, scope first and access sync last, and passes them to newInstance, so each call
 * returns a new handler.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnClipClickedHandler_Factory implements Factory<OnClipClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Feeds the isPremiumUserUseCase parameter, third in the constructor.
   */
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private OnClipClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<Navigator> navigatorProvider, Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
  }

  @Override
  public OnClipClickedHandler get() {
    // No provider is consulted before this point. A provider that fails therefore surfaces here,
    // when the handler is requested, not when the factory is created.
    return newInstance(viewModelScopeProvider.get(), navigatorProvider.get(), isPremiumUserProvider.get(), syncUserAccessDetailsProvider.get());
  }

  public static OnClipClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    return new OnClipClickedHandler_Factory(viewModelScopeProvider, navigatorProvider, isPremiumUserProvider, syncUserAccessDetailsProvider);
  }

  /**
   * Parameter order matches the call in get; both must follow the OnClipClickedHandler
   * constructor.
   */
  public static OnClipClickedHandler newInstance(CoroutineScope viewModelScope, Navigator navigator,
      IsPremiumUserUseCase isPremiumUserUseCase,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase) {
    return new OnClipClickedHandler(viewModelScope, navigator, isPremiumUserUseCase, syncUserAccessDetailsUseCase);
  }
}
