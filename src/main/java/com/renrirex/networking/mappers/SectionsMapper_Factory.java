/*
 * Produces SectionsMapper objects for Dagger; get() and newInstance() both construct a new mapper,
 * while create() reuses one factory instance.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class SectionsMapper_Factory implements Factory<SectionsMapper> {

  @Override
  public SectionsMapper get() {
    return newInstance();
  }

  public static SectionsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SectionsMapper newInstance() {
    return new SectionsMapper();
  }

  private static final class InstanceHolder {

    static final SectionsMapper_Factory INSTANCE = new SectionsMapper_Factory();
  }
}
