/*
 * Supplies the cookie string. Each get() reads the client type and version from their providers
 * and passes them to APIModule.buildCookie, so a new string is built on every call.
 */
package com.welmeren.common.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the value of {@link APIModule#buildCookie(String, String)}.
 */
public final class APIModule_GetCookieFactory implements Provider<String> {
  public final APIModule module;

  public final Provider<String> clientTypeProvider;

  public final Provider<String> clientVersionProvider;

  public APIModule_GetCookieFactory(
      APIModule module,
      Provider<String> clientTypeProvider,
      Provider<String> clientVersionProvider) {
    this.module = module;
    this.clientTypeProvider = clientTypeProvider;
    this.clientVersionProvider = clientVersionProvider;
  }

  @Override
  public String get() {
    return provideCookie(
        module, clientTypeProvider.get(), clientVersionProvider.get());
  }

  public static APIModule_GetCookieFactory create(
      APIModule module,
      Provider<String> clientTypeProvider,
      Provider<String> clientVersionProvider) {
    return new APIModule_GetCookieFactory(
        module, clientTypeProvider, clientVersionProvider);
  }

  public static String provideCookie(APIModule instance, String clientType, String clientVersion) {
    // checkNotNullFromProvides throws NullPointerException on a null result. buildCookie always
    // returns a StringBuilder's text, so this check does not fire for it.
    return Preconditions.checkNotNullFromProvides(instance.buildCookie(clientType, clientVersion));
  }
}
