/*
 * Supplies the identity API base URL string from RetrofitModule through a single shared factory
 * that takes no inputs.
 */
package com.renrirex.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideIdentityApiBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideIdentityApiBaseUrl();
  }

  public static RetrofitModule_ProvideIdentityApiBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideIdentityApiBaseUrl() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideIdentityApiBaseUrl());
  }

  /**
   * The holder class delays building the one factory until create() first touches it. JVM class
   * initialization keeps it to one instance across threads.
   */
  private static final class InstanceHolder {
    static final RetrofitModule_ProvideIdentityApiBaseUrlFactory INSTANCE = new RetrofitModule_ProvideIdentityApiBaseUrlFactory();
  }
}
