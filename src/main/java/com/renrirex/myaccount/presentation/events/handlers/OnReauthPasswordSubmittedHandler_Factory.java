/*
 * Supplies OnReauthPasswordSubmittedHandler, the widest handler here, with five dependencies: the
 * auth service, the auth data store, the user repository, the manage-passkeys UI state holder and
 * a coroutine scope. create stores the providers, and get resolves each one and forwards it to
 * newInstance, which calls the constructor. Of the shown factories, it alone takes GbnAuthService
 * rather than GbnUserService.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.data.service.GbnAuthService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnReauthPasswordSubmittedHandler_Factory implements Factory<OnReauthPasswordSubmittedHandler> {
  private final Provider<GbnAuthService> authServiceProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The same manage-passkeys state holder type is required by the add-passkey and both
   * passkey-removal handler factories.
   */
  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Parameter order here, in create, in get and in newInstance must stay aligned; all five are
   * distinct types, so a positional mismatch fails to compile rather than miswiring.
   */
  private OnReauthPasswordSubmittedHandler_Factory(Provider<GbnAuthService> authServiceProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.authServiceProvider = authServiceProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnReauthPasswordSubmittedHandler get() {
    // Five provider lookups run per call, in field order, before the handler is constructed.
    return newInstance(authServiceProvider.get(), authDataStoreProvider.get(), userRepositoryProvider.get(), uiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnReauthPasswordSubmittedHandler_Factory create(
      Provider<GbnAuthService> authServiceProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnReauthPasswordSubmittedHandler_Factory(authServiceProvider, authDataStoreProvider, userRepositoryProvider, uiComponentStateHolderProvider, viewModelScopeProvider);
  }

  public static OnReauthPasswordSubmittedHandler newInstance(GbnAuthService authService,
      AuthDataStore authDataStore, UserRepository userRepository,
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnReauthPasswordSubmittedHandler(authService, authDataStore, userRepository, uiComponentStateHolder, viewModelScope);
  }
}
