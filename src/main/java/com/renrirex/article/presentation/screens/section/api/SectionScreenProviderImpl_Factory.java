/*
 * Supplies SectionScreenProviderImpl, which takes no constructor arguments, through one shared
 * factory object.
 */
package com.renrirex.article.presentation.screens.section.api;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SectionScreenProviderImpl_Factory implements Factory<SectionScreenProviderImpl> {
  @Override
  public SectionScreenProviderImpl get() {
    // Returns a new instance on every call, and this factory keeps no reference to it.
    return newInstance();
  }

  public static SectionScreenProviderImpl_Factory create() {
    // The holder's static field is initialized once, when InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static SectionScreenProviderImpl newInstance() {
    return new SectionScreenProviderImpl();
  }

  private static final class InstanceHolder {
    static final SectionScreenProviderImpl_Factory INSTANCE = new SectionScreenProviderImpl_Factory();
  }
}
