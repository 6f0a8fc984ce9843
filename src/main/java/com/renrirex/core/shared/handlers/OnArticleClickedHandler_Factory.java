/*
 * Builds OnArticleClickedHandler objects from four dependencies: a coroutine scope, a Navigator,
 * an IsPremiumUserUseCase and a SyncUserAccessDetailsUseCase. create only stores the four
 * providers. get fetches one value from each, in constructor order, and passes them to
 * newInstance, which calls the handler's constructor. Every get returns a new handler; whether its
 * dependencies are shared depends on how each provider is bound.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnArticleClickedHandler_Factory implements Factory<OnArticleClickedHandler> {
  /**
   * Supplies the scope passed as the handler's viewModelScope argument.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Feeds the isPremiumUserUseCase constructor parameter, despite the shorter field name.
   */
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private OnArticleClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<Navigator> navigatorProvider, Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
  }

  @Override
  public OnArticleClickedHandler get() {
    // Arguments follow the constructor order: scope, navigator, premium check, access sync. This
    // order must stay in step with newInstance's parameters.
    return newInstance(viewModelScopeProvider.get(), navigatorProvider.get(), isPremiumUserProvider.get(), syncUserAccessDetailsProvider.get());
  }

  public static OnArticleClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    return new OnArticleClickedHandler_Factory(viewModelScopeProvider, navigatorProvider, isPremiumUserProvider, syncUserAccessDetailsProvider);
  }

  public static OnArticleClickedHandler newInstance(CoroutineScope viewModelScope,
      Navigator navigator, IsPremiumUserUseCase isPremiumUserUseCase,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase) {
    return new OnArticleClickedHandler(viewModelScope, navigator, isPremiumUserUseCase, syncUserAccessDetailsUseCase);
  }
}
