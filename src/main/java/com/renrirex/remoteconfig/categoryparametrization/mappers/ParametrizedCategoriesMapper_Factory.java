/*
 * Supplies ParametrizedCategoriesMapper objects through Dagger's Factory interface. The mapper
 * needs no dependencies, so one shared factory object can serve every caller.
 */
package com.renrirex.remoteconfig.categoryparametrization.mappers;

import dagger.internal.Factory;

public final class ParametrizedCategoriesMapper_Factory implements Factory<ParametrizedCategoriesMapper> {
  @Override
  public ParametrizedCategoriesMapper get() {
    // Each get builds a fresh mapper; this factory caches no mapper.
    return newInstance();
  }

  public static ParametrizedCategoriesMapper_Factory create() {
    // Returns the same shared factory on every call.
    return InstanceHolder.INSTANCE;
  }

  public static ParametrizedCategoriesMapper newInstance() {
    return new ParametrizedCategoriesMapper();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, using the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final ParametrizedCategoriesMapper_Factory INSTANCE = new ParametrizedCategoriesMapper_Factory();
  }
}
