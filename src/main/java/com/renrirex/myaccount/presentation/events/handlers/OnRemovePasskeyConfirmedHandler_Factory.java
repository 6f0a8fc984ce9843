/*
 * Supplies OnRemovePasskeyConfirmedHandler with the manage-passkeys UI state holder, a
 * PasskeyRemovalExecutor and a coroutine scope. It takes the click handler's dependencies minus
 * the auth data store. create stores the three providers, and get resolves them and passes them to
 * newInstance, which calls the constructor.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnRemovePasskeyConfirmedHandler_Factory implements Factory<OnRemovePasskeyConfirmedHandler> {
  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<PasskeyRemovalExecutor> passkeyRemovalExecutorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private, so create is the entry point; the constructor only stores the providers and resolves
   * none of them.
   */
  private OnRemovePasskeyConfirmedHandler_Factory(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<PasskeyRemovalExecutor> passkeyRemovalExecutorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.passkeyRemovalExecutorProvider = passkeyRemovalExecutorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnRemovePasskeyConfirmedHandler get() {
    // Each call resolves state holder, executor and scope in that order and returns a distinct
    // handler instance.
    return newInstance(uiComponentStateHolderProvider.get(), passkeyRemovalExecutorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnRemovePasskeyConfirmedHandler_Factory create(
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<PasskeyRemovalExecutor> passkeyRemovalExecutorProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnRemovePasskeyConfirmedHandler_Factory(uiComponentStateHolderProvider, passkeyRemovalExecutorProvider, viewModelScopeProvider);
  }

  /**
   * Usable directly when the three values are already available, bypassing providers entirely.
   */
  public static OnRemovePasskeyConfirmedHandler newInstance(
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder,
      PasskeyRemovalExecutor passkeyRemovalExecutor, CoroutineScope viewModelScope) {
    return new OnRemovePasskeyConfirmedHandler(uiComponentStateHolder, passkeyRemovalExecutor, viewModelScope);
  }
}
