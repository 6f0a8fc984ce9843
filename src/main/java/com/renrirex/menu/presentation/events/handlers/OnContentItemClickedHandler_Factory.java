/*
 * Builds OnContentItemClickedHandler objects from four dependencies: a premium-user check use
 * case, a coroutine scope, a Navigator and a use case that syncs user access details. create()
 * keeps one provider per dependency. get() reads all four and passes the values to newInstance(),
 * which runs the handler constructor. Callers that already hold the values can use newInstance()
 * directly.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnContentItemClickedHandler_Factory implements Factory<OnContentItemClickedHandler> {
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  /**
   * Private, so create() is the single way in; the providers are only stored here and get() reads
   * them later.
   */
  private OnContentItemClickedHandler_Factory(Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
  }

  /**
   * Arguments follow the constructor's order: premium check, scope, navigator, then sync use case.
   * Each call reads all four providers and yields a distinct handler.
   */
  @Override
  public OnContentItemClickedHandler get() {
    return newInstance(isPremiumUserProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get(), syncUserAccessDetailsProvider.get());
  }

  public static OnContentItemClickedHandler_Factory create(
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    return new OnContentItemClickedHandler_Factory(isPremiumUserProvider, viewModelScopeProvider, navigatorProvider, syncUserAccessDetailsProvider);
  }

  public static OnContentItemClickedHandler newInstance(IsPremiumUserUseCase isPremiumUserUseCase,
      CoroutineScope viewModelScope, Navigator navigator,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase) {
    return new OnContentItemClickedHandler(isPremiumUserUseCase, viewModelScope, navigator, syncUserAccessDetailsUseCase);
  }
}
