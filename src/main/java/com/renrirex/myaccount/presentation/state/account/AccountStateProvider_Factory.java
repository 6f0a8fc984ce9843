/*
 * Supplies AccountStateProvider objects from five providers: the user repository, the account
 * state holder, a coroutine scope, a login-status observing use case and the auth data store.
 * create stores the providers without resolving them. get resolves each in that order and passes
 * the results to newInstance. The order follows the AccountStateProvider constructor, so any edit
 * there must be copied to the fields, constructor, create, get and newInstance.
 */
package com.renrirex.myaccount.presentation.state.account;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.ObserveIsUserLoggedInUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AccountStateProvider_Factory implements Factory<AccountStateProvider> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Has the same type as the state holder given to OnViewSubscriptionClickedHandler, so both are
   * built with an AccountUiComponentStateHolder.
   */
  private final Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ObserveIsUserLoggedInUseCase> observeIsUserLoggedInProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private AccountStateProvider_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ObserveIsUserLoggedInUseCase> observeIsUserLoggedInProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.observeIsUserLoggedInProvider = observeIsUserLoggedInProvider;
    this.authDataStoreProvider = authDataStoreProvider;
  }

  @Override
  public AccountStateProvider get() {
    // All five providers are consulted on each call, in constructor order, before the state
    // provider is built; a new AccountStateProvider is returned every time.
    return newInstance(userRepositoryProvider.get(), uiComponentStateHolderProvider.get(), viewModelScopeProvider.get(), observeIsUserLoggedInProvider.get(), authDataStoreProvider.get());
  }

  public static AccountStateProvider_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ObserveIsUserLoggedInUseCase> observeIsUserLoggedInProvider,
      Provider<AuthDataStore> authDataStoreProvider) {
    return new AccountStateProvider_Factory(userRepositoryProvider, uiComponentStateHolderProvider, viewModelScopeProvider, observeIsUserLoggedInProvider, authDataStoreProvider);
  }

  /**
   * Takes the login-status use case fourth and the data store last, matching the
   * AccountStateProvider constructor's positional order.
   */
  public static AccountStateProvider newInstance(UserRepository userRepository,
      AccountUiComponentStateHolder uiComponentStateHolder, CoroutineScope viewModelScope,
      ObserveIsUserLoggedInUseCase observeIsUserLoggedInUseCase, AuthDataStore authDataStore) {
    return new AccountStateProvider(userRepository, uiComponentStateHolder, viewModelScope, observeIsUserLoggedInUseCase, authDataStore);
  }
}
