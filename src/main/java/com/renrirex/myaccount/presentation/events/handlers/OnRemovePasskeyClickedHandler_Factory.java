/*
 * Supplies OnRemovePasskeyClickedHandler with the auth data store, the manage-passkeys UI state
 * holder, a PasskeyRemovalExecutor and a coroutine scope. create stores the four providers, and
 * get resolves them and hands the values to newInstance, which calls the handler constructor.
 * PasskeyRemovalExecutor needs no import because it lives in this same handlers package.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnRemovePasskeyClickedHandler_Factory implements Factory<OnRemovePasskeyClickedHandler> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  /**
   * The executor type is also taken by the remove-confirmed handler factory; whether both handlers
   * get one instance depends on how its provider is bound.
   */
  private final Provider<PasskeyRemovalExecutor> passkeyRemovalExecutorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnRemovePasskeyClickedHandler_Factory(Provider<AuthDataStore> authDataStoreProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<PasskeyRemovalExecutor> passkeyRemovalExecutorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.passkeyRemovalExecutorProvider = passkeyRemovalExecutorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnRemovePasskeyClickedHandler get() {
    // Lookup order is store, state holder, executor, scope, matching the constructor; each call
    // builds a new handler.
    return newInstance(authDataStoreProvider.get(), uiComponentStateHolderProvider.get(), passkeyRemovalExecutorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnRemovePasskeyClickedHandler_Factory create(
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<PasskeyRemovalExecutor> passkeyRemovalExecutorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnRemovePasskeyClickedHandler_Factory(authDataStoreProvider, uiComponentStateHolderProvider, passkeyRemovalExecutorProvider, viewModelScopeProvider);
  }

  /**
   * Direct entry point for callers that already hold all four values and need no providers.
   */
  public static OnRemovePasskeyClickedHandler newInstance(AuthDataStore authDataStore,
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder,
      PasskeyRemovalExecutor passkeyRemovalExecutor, CoroutineScope viewModelScope) {
    return new OnRemovePasskeyClickedHandler(authDataStore, uiComponentStateHolder, passkeyRemovalExecutor, viewModelScope);
  }
}
