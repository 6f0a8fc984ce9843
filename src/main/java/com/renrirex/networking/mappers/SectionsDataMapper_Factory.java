/*
 * Produces SectionsDataMapper objects for Dagger: create() always returns the same stateless
 * factory, kept in a nested class so it is built only on first use.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class SectionsDataMapper_Factory implements Factory<SectionsDataMapper> {

  @Override
  public SectionsDataMapper get() {
    return newInstance();
  }

  public static SectionsDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SectionsDataMapper newInstance() {
    return new SectionsDataMapper();
  }

  private static final class InstanceHolder {

    static final SectionsDataMapper_Factory INSTANCE = new SectionsDataMapper_Factory();
  }
}
