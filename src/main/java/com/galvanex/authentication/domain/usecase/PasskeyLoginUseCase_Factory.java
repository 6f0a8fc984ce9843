/*
 * Makes PasskeyLoginUseCase objects for Dagger from two providers, one for GbnAuthService and one
 * for PasskeyClient. create stores both. Each get call resolves them and hands them to
 * newInstance, which calls the constructor, so each call yields a separate use case.
 */
package com.galvanex.authentication.domain.usecase;

import com.renrirex.core.passkey.PasskeyClient;
import com.renrirex.data.service.GbnAuthService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PasskeyLoginUseCase_Factory implements Factory<PasskeyLoginUseCase> {
  private final Provider<GbnAuthService> authServiceProvider;

  private final Provider<PasskeyClient> passkeyClientProvider;

  private PasskeyLoginUseCase_Factory(Provider<GbnAuthService> authServiceProvider,
      Provider<PasskeyClient> passkeyClientProvider) {
    this.authServiceProvider = authServiceProvider;
    this.passkeyClientProvider = passkeyClientProvider;
  }

  @Override
  public PasskeyLoginUseCase get() {
    // Java evaluates the arguments left to right, so the auth service is requested before the
    // passkey client.
    return newInstance(authServiceProvider.get(), passkeyClientProvider.get());
  }

  public static PasskeyLoginUseCase_Factory create(Provider<GbnAuthService> authServiceProvider,
      Provider<PasskeyClient> passkeyClientProvider) {
    return new PasskeyLoginUseCase_Factory(authServiceProvider, passkeyClientProvider);
  }

  public static PasskeyLoginUseCase newInstance(GbnAuthService authService,
      PasskeyClient passkeyClient) {
    return new PasskeyLoginUseCase(authService, passkeyClient);
  }
}
