/*
 * Builds PasskeyClientImpl objects from a CredentialManager. The factory keeps the provider and
 * asks it for a CredentialManager only when get runs, then passes the result to newInstance.
 */
package com.renrirex.core.passkey;

import androidx.credentials.CredentialManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasskeyClientImpl_Factory implements Factory<PasskeyClientImpl> {
  /**
   * Read on every get, so each client receives whatever this provider returns at that moment.
   */
  private final Provider<CredentialManager> credentialManagerProvider;

  private PasskeyClientImpl_Factory(Provider<CredentialManager> credentialManagerProvider) {
    this.credentialManagerProvider = credentialManagerProvider;
  }

  @Override
  public PasskeyClientImpl get() {
    return newInstance(credentialManagerProvider.get());
  }

  public static PasskeyClientImpl_Factory create(
      Provider<CredentialManager> credentialManagerProvider) {
    return new PasskeyClientImpl_Factory(credentialManagerProvider);
  }

  public static PasskeyClientImpl newInstance(CredentialManager credentialManager) {
    return new PasskeyClientImpl(credentialManager);
  }
}
