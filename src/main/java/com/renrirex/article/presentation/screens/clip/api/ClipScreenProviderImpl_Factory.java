/*
 * Builds ClipScreenProviderImpl for Dagger with no dependencies; one lazily created factory
 * returns a fresh instance from each get().
 */
package com.renrirex.article.presentation.screens.clip.api;

import dagger.internal.Factory;

public final class ClipScreenProviderImpl_Factory implements Factory<ClipScreenProviderImpl> {
  @Override
  public ClipScreenProviderImpl get() {
    return newInstance();
  }

  public static ClipScreenProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClipScreenProviderImpl newInstance() {
    return new ClipScreenProviderImpl();
  }

  /**
   * Initialized once, on the first create() call, through class initialization.
   */
  private static final class InstanceHolder {
    static final ClipScreenProviderImpl_Factory INSTANCE = new ClipScreenProviderImpl_Factory();
  }
}
