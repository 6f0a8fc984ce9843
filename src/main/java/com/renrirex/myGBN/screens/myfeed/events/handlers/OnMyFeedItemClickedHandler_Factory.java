/*
 * Creates OnMyFeedItemClickedHandler objects from four providers: a premium-user use case, a
 * coroutine scope, a Navigator and SyncUserAccessDetailsUseCase. create stores the providers. get
 * resolves each once per call in that order, and newInstance passes the four values to the
 * constructor. Nothing is cached, so two get calls give two handlers that share dependencies only
 * where the providers return the same objects.
 */
package com.renrirex.myGBN.screens.myfeed.events.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnMyFeedItemClickedHandler_Factory implements Factory<OnMyFeedItemClickedHandler> {
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  // The constructor is private, so create is the only way in. It accepts the providers without
  // null checks.
  private OnMyFeedItemClickedHandler_Factory(Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
  }

  @Override
  public OnMyFeedItemClickedHandler get() {
    // Providers are read left to right. If one throws, the later ones are not asked and no handler
    // is built.
    return newInstance(isPremiumUserProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get(), syncUserAccessDetailsProvider.get());
  }

  public static OnMyFeedItemClickedHandler_Factory create(
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    return new OnMyFeedItemClickedHandler_Factory(isPremiumUserProvider, viewModelScopeProvider, navigatorProvider, syncUserAccessDetailsProvider);
  }

  // Can be called with dependencies already in hand. The parameter order must match the handler's
  // constructor, and values pass through unchanged.
  public static OnMyFeedItemClickedHandler newInstance(IsPremiumUserUseCase isPremiumUserUseCase,
      CoroutineScope viewModelScope, Navigator navigator,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase) {
    return new OnMyFeedItemClickedHandler(isPremiumUserUseCase, viewModelScope, navigator, syncUserAccessDetailsUseCase);
  }
}
