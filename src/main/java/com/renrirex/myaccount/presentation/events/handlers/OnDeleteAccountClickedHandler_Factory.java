/*
 * Produces OnDeleteAccountClickedHandler objects from three dependencies: a DeleteAccountUseCase,
 * a CoroutineScope and an AccountUiComponentStateHolder. create stores the three providers. get
 * resolves them in that fixed order and passes the results to newInstance, which does nothing but
 * call the handler's constructor. No instance is kept, so each get builds a new handler from
 * whatever the providers return at that moment.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.usecases.DeleteAccountUseCase;
import com.renrirex.myaccount.presentation.state.account.AccountUiComponentStateHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnDeleteAccountClickedHandler_Factory implements Factory<OnDeleteAccountClickedHandler> {
  private final Provider<DeleteAccountUseCase> deleteAccountProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider;

  public OnDeleteAccountClickedHandler_Factory(
      Provider<DeleteAccountUseCase> deleteAccountProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider) {
    this.deleteAccountProvider = deleteAccountProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
  }

  @Override
  public OnDeleteAccountClickedHandler get() {
    // All three providers are queried again on every call. An exception from any one of them
    // leaves get before a handler exists, and any provider after it is not asked.
    return newInstance(deleteAccountProvider.get(), viewModelScopeProvider.get(), uiComponentStateHolderProvider.get());
  }

  public static OnDeleteAccountClickedHandler_Factory create(
      Provider<DeleteAccountUseCase> deleteAccountProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AccountUiComponentStateHolder> uiComponentStateHolderProvider) {
    return new OnDeleteAccountClickedHandler_Factory(deleteAccountProvider, viewModelScopeProvider, uiComponentStateHolderProvider);
  }

  /**
   * Arguments go to the constructor positionally, in the same order this method receives them.
   */
  public static OnDeleteAccountClickedHandler newInstance(DeleteAccountUseCase deleteAccount,
      CoroutineScope viewModelScope, AccountUiComponentStateHolder uiComponentStateHolder) {
    return new OnDeleteAccountClickedHandler(deleteAccount, viewModelScope, uiComponentStateHolder);
  }
}
