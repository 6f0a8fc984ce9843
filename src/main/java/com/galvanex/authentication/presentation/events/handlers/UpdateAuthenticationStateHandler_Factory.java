/*
 * Creates UpdateAuthenticationStateHandler instances around an
 * AuthenticationUiComponentsStateHolder. create stores the provider. get() resolves it and passes
 * the holder to newInstance, which calls the handler's constructor.
 */
package com.galvanex.authentication.presentation.events.handlers;

import com.galvanex.authentication.presentation.state.ui.AuthenticationUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateAuthenticationStateHandler_Factory implements Factory<UpdateAuthenticationStateHandler> {
  private final Provider<AuthenticationUiComponentsStateHolder> authenticationUiComponentsStateHolderProvider;

  private UpdateAuthenticationStateHandler_Factory(
      Provider<AuthenticationUiComponentsStateHolder> authenticationUiComponentsStateHolderProvider) {
    this.authenticationUiComponentsStateHolderProvider = authenticationUiComponentsStateHolderProvider;
  }

  @Override
  public UpdateAuthenticationStateHandler get() {
    // The provider is asked once for each handler, so whether separate handlers share one holder,
    // and therefore the same UI state, depends on how the holder is bound.
    return newInstance(authenticationUiComponentsStateHolderProvider.get());
  }

  public static UpdateAuthenticationStateHandler_Factory create(
      Provider<AuthenticationUiComponentsStateHolder> authenticationUiComponentsStateHolderProvider) {
    return new UpdateAuthenticationStateHandler_Factory(authenticationUiComponentsStateHolderProvider);
  }

  /**
   * Callers that already hold a state holder can use this directly and bypass the provider.
   */
  public static UpdateAuthenticationStateHandler newInstance(
      AuthenticationUiComponentsStateHolder authenticationUiComponentsStateHolder) {
    return new UpdateAuthenticationStateHandler(authenticationUiComponentsStateHolder);
  }
}
