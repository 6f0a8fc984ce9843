/*
 * Builds LoyaltyPointWebViewViewModel instances for Dagger from six providers: a coroutine scope,
 * an AuthDataStore, a Navigator, a GbnAuthService, a GbnUserService and an
 * UpdateRefreshTokenIfNeededUseCase. create stores the providers, get resolves each one and
 * forwards the values to newInstance, and newInstance passes them to the view model constructor in
 * the same fixed order. Callers that already hold the dependencies can call newInstance directly
 * and skip the providers.
 */
package com.renrirex.menu.presentation;

import com.renrirex.data.service.GbnAuthService;
import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Each provider field feeds one constructor argument, and the positional hand-off stays correct
 * only while the fields, the create parameters and the newInstance parameters keep the same order.
 */
public final class LoyaltyPointWebViewViewModel_Factory implements Factory<LoyaltyPointWebViewViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GbnAuthService> gbnAuthServiceProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private LoyaltyPointWebViewViewModel_Factory(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<Navigator> navigatorProvider,
      Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.navigatorProvider = navigatorProvider;
    this.gbnAuthServiceProvider = gbnAuthServiceProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
  }

  @Override
  public LoyaltyPointWebViewViewModel get() {
    // All six providers are resolved on every call, left to right, so each get builds a fresh view
    // model, and any sharing of dependencies comes from the providers' own scoping. If one
    // provider throws, the providers after it are not resolved.
    return newInstance(viewModelScopeProvider.get(), authDataStoreProvider.get(), navigatorProvider.get(), gbnAuthServiceProvider.get(), gbnUserServiceProvider.get(), updateRefreshTokenIfNeededProvider.get());
  }

  public static LoyaltyPointWebViewViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<Navigator> navigatorProvider,
      Provider<GbnAuthService> gbnAuthServiceProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    return new LoyaltyPointWebViewViewModel_Factory(viewModelScopeProvider, authDataStoreProvider, navigatorProvider, gbnAuthServiceProvider, gbnUserServiceProvider, updateRefreshTokenIfNeededProvider);
  }

  public static LoyaltyPointWebViewViewModel newInstance(CoroutineScope viewModelScope,
      AuthDataStore authDataStore, Navigator navigator, GbnAuthService gbnAuthService,
      GbnUserService gbnUserService,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeededUseCase) {
    // Arguments are passed by position, so this list must follow the constructor's parameter order
    // exactly.
    return new LoyaltyPointWebViewViewModel(viewModelScope, authDataStore, navigator, gbnAuthService, gbnUserService, updateRefreshTokenIfNeededUseCase);
  }
}
