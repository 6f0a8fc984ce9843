/*
 * Supplies ParametrizedCategoryMapper objects to Dagger, and each get call builds a fresh mapper
 * rather than reusing one.
 */
package com.renrirex.database.parametrizedCategories.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParametrizedCategoryMapper_Factory implements Factory<ParametrizedCategoryMapper> {
  @Override
  public ParametrizedCategoryMapper get() {
    return newInstance();
  }

  public static ParametrizedCategoryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParametrizedCategoryMapper newInstance() {
    return new ParametrizedCategoryMapper();
  }

  // The holder class defers creating the single shared factory until create first reads INSTANCE.
  private static final class InstanceHolder {
    static final ParametrizedCategoryMapper_Factory INSTANCE = new ParametrizedCategoryMapper_Factory();
  }
}
