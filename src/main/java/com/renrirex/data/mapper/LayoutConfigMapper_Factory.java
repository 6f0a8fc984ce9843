/*
 * Supplies LayoutConfigMapper objects, which need no dependencies, through one shared factory;
 * each get() builds a new mapper.
 */
package com.renrirex.data.mapper;

import dagger.internal.Factory;

public final class LayoutConfigMapper_Factory implements Factory<LayoutConfigMapper> {
  @Override
  public LayoutConfigMapper get() {
    return newInstance();
  }

  public static LayoutConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LayoutConfigMapper newInstance() {
    return new LayoutConfigMapper();
  }

  /**
   * The JVM initializes this holder once, on first use from create(), so all callers receive the
   * same INSTANCE.
   */
  private static final class InstanceHolder {
    static final LayoutConfigMapper_Factory INSTANCE = new LayoutConfigMapper_Factory();
  }
}
