/*
 * Supplies OnPasswordComponentChangedHandler with the change-password UI state holder, the user
 * repository and a coroutine scope. create keeps the three providers, and get resolves them in
 * that order and passes them to newInstance, which calls the handler constructor. newInstance can
 * also be used directly when the values are already at hand.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnPasswordComponentChangedHandler_Factory implements Factory<OnPasswordComponentChangedHandler> {
  /**
   * This factory takes ChangePasswordUiComponentStateHolder, a separate type from the account and
   * manage-passkeys holders that the other handler factories take.
   */
  private final Provider<ChangePasswordUiComponentStateHolder> uiComponentStateHolderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnPasswordComponentChangedHandler_Factory(
      Provider<ChangePasswordUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.uiComponentStateHolderProvider = uiComponentStateHolderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnPasswordComponentChangedHandler get() {
    // Each get call resolves all three providers again and builds a separate handler instance, so
    // nothing is cached between requests.
    return newInstance(uiComponentStateHolderProvider.get(), userRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static OnPasswordComponentChangedHandler_Factory create(
      Provider<ChangePasswordUiComponentStateHolder> uiComponentStateHolderProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnPasswordComponentChangedHandler_Factory(uiComponentStateHolderProvider, userRepositoryProvider, viewModelScopeProvider);
  }

  public static OnPasswordComponentChangedHandler newInstance(
      ChangePasswordUiComponentStateHolder uiComponentStateHolder, UserRepository userRepository,
      CoroutineScope viewModelScope) {
    return new OnPasswordComponentChangedHandler(uiComponentStateHolder, userRepository, viewModelScope);
  }
}
