/*
 * Supplies Dagger with SourcePointConfiguration objects; get builds a new one on every call,
 * because the factory holds no dependencies and no cached instance.
 */
package com.renrirex.core.sourcepoint.configuration;

import dagger.internal.Factory;

public final class SourcePointConfiguration_Factory implements Factory<SourcePointConfiguration> {
  @Override
  public SourcePointConfiguration get() {
    return newInstance();
  }

  public static SourcePointConfiguration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SourcePointConfiguration newInstance() {
    return new SourcePointConfiguration();
  }

  /**
   * Lazy holder: INSTANCE is created on the first call to create and then shared.
   */
  private static final class InstanceHolder {
    static final SourcePointConfiguration_Factory INSTANCE = new SourcePointConfiguration_Factory();
  }
}
