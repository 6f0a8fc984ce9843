/*
 * Creates BuildAuthenticationUrlHandler instances from one provider of
 * BuildAuthenticationUrlUseCase. create wraps that provider, and get() resolves it and calls
 * newInstance. newInstance runs the handler's constructor and can also be used directly with a use
 * case already at hand.
 */
package com.galvanex.authentication.presentation.events.handlers;

import com.galvanex.authentication.domain.usecase.BuildAuthenticationUrlUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BuildAuthenticationUrlHandler_Factory implements Factory<BuildAuthenticationUrlHandler> {
  private final Provider<BuildAuthenticationUrlUseCase> buildAuthenticationUrlProvider;

  private BuildAuthenticationUrlHandler_Factory(
      Provider<BuildAuthenticationUrlUseCase> buildAuthenticationUrlProvider) {
    this.buildAuthenticationUrlProvider = buildAuthenticationUrlProvider;
  }

  @Override
  public BuildAuthenticationUrlHandler get() {
    // Each get() fetches the use case again and builds a new handler; whether two handlers share
    // one use case depends on how the provider is bound, not on this factory.
    return newInstance(buildAuthenticationUrlProvider.get());
  }

  public static BuildAuthenticationUrlHandler_Factory create(
      Provider<BuildAuthenticationUrlUseCase> buildAuthenticationUrlProvider) {
    return new BuildAuthenticationUrlHandler_Factory(buildAuthenticationUrlProvider);
  }

  public static BuildAuthenticationUrlHandler newInstance(
      BuildAuthenticationUrlUseCase buildAuthenticationUrl) {
    return new BuildAuthenticationUrlHandler(buildAuthenticationUrl);
  }
}
