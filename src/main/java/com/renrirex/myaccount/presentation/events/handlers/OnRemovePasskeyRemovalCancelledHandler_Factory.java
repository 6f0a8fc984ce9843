/*
 * Supplies OnRemovePasskeyRemovalCancelledHandler objects from three providers: the
 * manage-passkeys state holder, the auth data store and a coroutine scope. create only captures
 * the providers. get resolves all three and hands them to newInstance, the one place the handler
 * constructor is called. The three dependencies are passed by position in the same order in the
 * constructor, create, get and newInstance, and that order must match the handler's constructor.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnRemovePasskeyRemovalCancelledHandler_Factory implements Factory<OnRemovePasskeyRemovalCancelledHandler> {
  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  /**
   * Which scope instance comes back is decided by whatever binds this provider, not by this
   * factory.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnRemovePasskeyRemovalCancelledHandler_Factory(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnRemovePasskeyRemovalCancelledHandler get() {
    // Providers are resolved left to right, state holder first, then data store, then scope, and a
    // new handler is built on each call; an exception from any provider leaves get before the
    // handler exists.
    return newInstance(uiComponentStateHolderProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static OnRemovePasskeyRemovalCancelledHandler_Factory create(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnRemovePasskeyRemovalCancelledHandler_Factory(uiComponentStateHolderProvider, authDataStoreProvider, viewModelScopeProvider);
  }

  public static OnRemovePasskeyRemovalCancelledHandler newInstance(
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder, AuthDataStore authDataStore,
      CoroutineScope viewModelScope) {
    return new OnRemovePasskeyRemovalCancelledHandler(uiComponentStateHolder, authDataStore, viewModelScope);
  }
}
