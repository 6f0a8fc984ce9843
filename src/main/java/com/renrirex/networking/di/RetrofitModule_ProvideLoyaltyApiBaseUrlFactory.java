/*
 * Provides the loyalty API base URL string by calling RetrofitModule.INSTANCE, and throws if that
 * call returns null.
 */
package com.renrirex.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideLoyaltyApiBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideLoyaltyApiBaseUrl();
  }

  /**
   * The factory takes no dependencies, so all callers share the one instance held in
   * InstanceHolder instead of allocating new ones.
   */
  public static RetrofitModule_ProvideLoyaltyApiBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideLoyaltyApiBaseUrl() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideLoyaltyApiBaseUrl());
  }

  private static final class InstanceHolder {
    static final RetrofitModule_ProvideLoyaltyApiBaseUrlFactory INSTANCE = new RetrofitModule_ProvideLoyaltyApiBaseUrlFactory();
  }
}
