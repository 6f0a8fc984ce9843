/*
 * Returns the module's LoginConfiguration, always the LOGIN constant, and throws
 * NullPointerException if that constant is null.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.presentation.configuration.LoginConfiguration;

import dagger.internal.Preconditions;

public final class AppModule_ProvideLoginConfigurationFactory {
  public static LoginConfiguration proxyProvideLoginConfiguration(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginConfiguration());
  }
}
