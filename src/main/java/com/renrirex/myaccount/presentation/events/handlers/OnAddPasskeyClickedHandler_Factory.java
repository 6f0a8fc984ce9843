/*
 * Supplies OnAddPasskeyClickedHandler, which needs the user repository, the passkey client, the
 * manage-passkeys UI state holder and a coroutine scope. create keeps the four providers, and get
 * resolves them and forwards the values to newInstance, which calls the handler constructor. The
 * argument order in get and newInstance must follow the constructor. That constructor takes the
 * scope last here, unlike the account and consent handler factories, where the scope comes first.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.core.passkey.PasskeyClient;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAddPasskeyClickedHandler_Factory implements Factory<OnAddPasskeyClickedHandler> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PasskeyClient> passkeyClientProvider;

  /**
   * This state holder type is also required by the reauth-password and both passkey-removal
   * handler factories; whether they all see one instance depends on its binding.
   */
  private final Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnAddPasskeyClickedHandler_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PasskeyClient> passkeyClientProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.passkeyClientProvider = passkeyClientProvider;
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnAddPasskeyClickedHandler get() {
    // Providers are resolved in declaration order, one get call each, on every request for a
    // handler.
    return newInstance(userRepositoryProvider.get(), passkeyClientProvider.get(), uiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnAddPasskeyClickedHandler_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PasskeyClient> passkeyClientProvider,
      Provider<ManagePasskeysUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnAddPasskeyClickedHandler_Factory(userRepositoryProvider, passkeyClientProvider, uiComponentStateHolderProvider, viewModelScopeProvider);
  }

  public static OnAddPasskeyClickedHandler newInstance(UserRepository userRepository,
      PasskeyClient passkeyClient,
      ManagePasskeysUiComponentStateHolder uiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnAddPasskeyClickedHandler(userRepository, passkeyClient, uiComponentStateHolder, viewModelScope);
  }
}
