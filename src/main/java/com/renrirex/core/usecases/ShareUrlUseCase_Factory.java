/*
 * Builds ShareUrlUseCase objects for Dagger from a single Context provider; each get reads that
 * provider and constructs a new use case through newInstance.
 */
package com.renrirex.core.usecases;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareUrlUseCase_Factory implements Factory<ShareUrlUseCase> {
  private final Provider<Context> contextProvider;

  private ShareUrlUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareUrlUseCase get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared instance.
   */
  public static ShareUrlUseCase_Factory create(Provider<Context> contextProvider) {
    return new ShareUrlUseCase_Factory(contextProvider);
  }

  public static ShareUrlUseCase newInstance(Context context) {
    return new ShareUrlUseCase(context);
  }
}
