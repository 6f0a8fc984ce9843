/*
 * Supplies SimpleStreamMapper objects for Dagger; because the mapper takes no constructor
 * arguments, the factory has no fields, and one instance, built lazily, is shared.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class SimpleStreamMapper_Factory implements Factory<SimpleStreamMapper> {

  @Override
  public SimpleStreamMapper get() {
    return newInstance();
  }

  public static SimpleStreamMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleStreamMapper newInstance() {
    return new SimpleStreamMapper();
  }

  private static final class InstanceHolder {

    static final SimpleStreamMapper_Factory INSTANCE = new SimpleStreamMapper_Factory();
  }
}
