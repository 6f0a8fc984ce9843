/*
 * Supplies new PresentersFeatureRepositoryImpl instances, which need no dependencies. create
 * always returns one shared factory, but each get still constructs a fresh repository.
 */
package com.renrirex.presenters.api;

import dagger.internal.Factory;

public final class PresentersFeatureRepositoryImpl_Factory implements Factory<PresentersFeatureRepositoryImpl> {
  @Override
  public PresentersFeatureRepositoryImpl get() {
    return newInstance();
  }

  public static PresentersFeatureRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PresentersFeatureRepositoryImpl newInstance() {
    return new PresentersFeatureRepositoryImpl();
  }

  /**
   * The holder class defers building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    static final PresentersFeatureRepositoryImpl_Factory INSTANCE = new PresentersFeatureRepositoryImpl_Factory();
  }
}
