/*
 * Supplies PresenterStateFactoryImpl, which takes no constructor arguments, through one shared
 * factory object.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state.factory;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PresenterStateFactoryImpl_Factory implements Factory<PresenterStateFactoryImpl> {
  @Override
  public PresenterStateFactoryImpl get() {
    // A new PresenterStateFactoryImpl is built on every call, so only the factory is shared and
    // not what it returns.
    return newInstance();
  }

  public static PresenterStateFactoryImpl_Factory create() {
    // InstanceHolder is initialized only when first touched, so the single factory is built once,
    // on first use.
    return InstanceHolder.INSTANCE;
  }

  public static PresenterStateFactoryImpl newInstance() {
    return new PresenterStateFactoryImpl();
  }

  private static final class InstanceHolder {
    static final PresenterStateFactoryImpl_Factory INSTANCE = new PresenterStateFactoryImpl_Factory();
  }
}
