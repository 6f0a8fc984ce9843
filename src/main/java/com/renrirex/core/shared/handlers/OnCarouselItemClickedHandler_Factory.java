/*
 * Builds OnCarouselItemClickedHandler objects from a coroutine scope, a Navigator, an
 * IsPremiumUserUseCase and a SyncUserAccessDetailsUseCase, the same four dependencies in the same
 * order as OnArticleClickedHandler_Factory. create only stores the providers. get fetches one
 * value from each in that order and passes them to newInstance, giving a new handler per call.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCarouselItemClickedHandler_Factory implements Factory<OnCarouselItemClickedHandler> {
  /**
   * Supplies the handler's viewModelScope. It is fetched anew on each get, so the scope it gives
   * depends on how the provider is bound.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  /**
   * Last constructor argument; feeds syncUserAccessDetailsUseCase.
   */
  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private OnCarouselItemClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<Navigator> navigatorProvider, Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
  }

  @Override
  public OnCarouselItemClickedHandler get() {
    return newInstance(viewModelScopeProvider.get(), navigatorProvider.get(), isPremiumUserProvider.get(), syncUserAccessDetailsProvider.get());
  }

  public static OnCarouselItemClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    return new OnCarouselItemClickedHandler_Factory(viewModelScopeProvider, navigatorProvider, isPremiumUserProvider, syncUserAccessDetailsProvider);
  }

  public static OnCarouselItemClickedHandler newInstance(CoroutineScope viewModelScope,
      Navigator navigator, IsPremiumUserUseCase isPremiumUserUseCase,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase) {
    // Can also be called directly with ready objects, which skips the providers entirely.
    return new OnCarouselItemClickedHandler(viewModelScope, navigator, isPremiumUserUseCase, syncUserAccessDetailsUseCase);
  }
}
