/*
 * Reads the startup URL from the module and throws NullPointerException if it is null.
 */
package com.welmeren.common.di.module;

import dagger.internal.Preconditions;

public final class AppModule_GetStartupUrlFactory {
  public static String proxyProvideStartupUrl(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartupUrl());
  }
}
