/*
 * Returns the login type of LOGIN from AppModule, throwing NullPointerException if getLoginType
 * yields null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.presentation.configuration.LoginType;

import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginTypeFactory {
  public static LoginType proxyProvideLoginType(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginType());
  }
}
