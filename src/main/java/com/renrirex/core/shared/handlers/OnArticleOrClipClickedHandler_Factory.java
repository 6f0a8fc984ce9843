/*
 * Builds OnArticleOrClipClickedHandler objects from an IsPremiumUserUseCase, a coroutine scope, a
 * Navigator and a SyncUserAccessDetailsUseCase. create stores the four providers. get pulls one
 * value from each and passes them to newInstance, which calls the handler's constructor, so each
 * get yields a new handler.
 */
package com.renrirex.core.shared.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnArticleOrClipClickedHandler_Factory implements Factory<OnArticleOrClipClickedHandler> {
  /**
   * Listed first because this handler's constructor takes the premium check before the scope. The
   * article, carousel and clip click handler factories start with the scope instead.
   */
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private OnArticleOrClipClickedHandler_Factory(
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.navigatorProvider = navigatorProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
  }

  @Override
  public OnArticleOrClipClickedHandler get() {
    // Providers are queried left to right: premium check, scope, navigator, access sync. Each
    // argument has a distinct type, so any misordering fails to compile.
    return newInstance(isPremiumUserProvider.get(), viewModelScopeProvider.get(), navigatorProvider.get(), syncUserAccessDetailsProvider.get());
  }

  public static OnArticleOrClipClickedHandler_Factory create(
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<Navigator> navigatorProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider) {
    return new OnArticleOrClipClickedHandler_Factory(isPremiumUserProvider, viewModelScopeProvider, navigatorProvider, syncUserAccessDetailsProvider);
  }

  public static OnArticleOrClipClickedHandler newInstance(IsPremiumUserUseCase isPremiumUserUseCase,
      CoroutineScope viewModelScope, Navigator navigator,
      SyncUserAccessDetailsUseCase syncUserAccessDetailsUseCase) {
    return new OnArticleOrClipClickedHandler(isPremiumUserUseCase, viewModelScope, navigator, syncUserAccessDetailsUseCase);
  }
}
