/*
 * Constructs AuthenticationRepositoryImpl for Dagger from a single InAppPurchaseService provider.
 * create keeps the provider. Each get call pulls a service from it and passes it to newInstance,
 * which invokes the constructor, so every get returns a new repository.
 */
package com.galvanex.authentication.infrastructure.repository;

import com.renrirex.data.service.InAppPurchaseService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticationRepositoryImpl_Factory implements Factory<AuthenticationRepositoryImpl> {
  private final Provider<InAppPurchaseService> pianoServiceProvider;

  private AuthenticationRepositoryImpl_Factory(
      Provider<InAppPurchaseService> pianoServiceProvider) {
    this.pianoServiceProvider = pianoServiceProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    return newInstance(pianoServiceProvider.get());
  }

  public static AuthenticationRepositoryImpl_Factory create(
      Provider<InAppPurchaseService> pianoServiceProvider) {
    return new AuthenticationRepositoryImpl_Factory(pianoServiceProvider);
  }

  public static AuthenticationRepositoryImpl newInstance(InAppPurchaseService pianoService) {
    return new AuthenticationRepositoryImpl(pianoService);
  }
}
