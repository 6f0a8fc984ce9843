/*
 * Builds OnMembersOnlyArticleOpenHandler objects for Dagger from providers of the coroutine scope,
 * the premium-user check, the access-details sync use case and the navigator. create keeps the
 * four providers in final fields and calls none of them. Each get() asks every provider for one
 * value and hands the four results to newInstance, which invokes the handler constructor.
 * newInstance can be used alone when the dependencies are already built.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnMembersOnlyArticleOpenHandler_Factory implements Factory<OnMembersOnlyArticleOpenHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Like the other fields, resolved lazily inside get() rather than when the factory is created.
   */
  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider;

  private final Provider<Navigator> navigatorProvider;

  private OnMembersOnlyArticleOpenHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.syncUserAccessDetailsProvider = syncUserAccessDetailsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnMembersOnlyArticleOpenHandler get() {
    // Arguments are taken in the same order newInstance declares them, so scope comes first and
    // navigator last; every call creates a new handler.
    return newInstance(viewModelScopeProvider.get(), isPremiumUserProvider.get(), syncUserAccessDetailsProvider.get(), navigatorProvider.get());
  }

  public static OnMembersOnlyArticleOpenHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<SyncUserAccessDetailsUseCase> syncUserAccessDetailsProvider,
      Provider<Navigator> navigatorProvider) {
    return new OnMembersOnlyArticleOpenHandler_Factory(viewModelScopeProvider, isPremiumUserProvider, syncUserAccessDetailsProvider, navigatorProvider);
  }

  /**
   * Forwards its four arguments unchanged and in order to the handler constructor.
   */
  public static OnMembersOnlyArticleOpenHandler newInstance(CoroutineScope viewModelScope,
      IsPremiumUserUseCase isPremiumUser, SyncUserAccessDetailsUseCase syncUserAccessDetails,
      Navigator navigator) {
    return new OnMembersOnlyArticleOpenHandler(viewModelScope, isPremiumUser, syncUserAccessDetails, navigator);
  }
}
