/*
 * Supplies SubscriptionStateFactoryImpl objects through Dagger's Factory interface.
 * SubscriptionStateFactoryImpl has no dependencies, so one factory object is shared by all
 * callers. Each get still builds a new SubscriptionStateFactoryImpl.
 */
package com.renrirex.subscription.presentation.state.factory;

import dagger.internal.Factory;

public final class SubscriptionStateFactoryImpl_Factory implements Factory<SubscriptionStateFactoryImpl> {
  /**
   * A single shared instance is enough here, because the factory holds no providers or other
   * state.
   */
  private static final SubscriptionStateFactoryImpl_Factory INSTANCE = new SubscriptionStateFactoryImpl_Factory();

  @Override
  public SubscriptionStateFactoryImpl get() {
    return newInstance();
  }

  /**
   * Returns the same shared factory on every call instead of allocating a new one.
   */
  public static SubscriptionStateFactoryImpl_Factory create() {
    return INSTANCE;
  }

  public static SubscriptionStateFactoryImpl newInstance() {
    return new SubscriptionStateFactoryImpl();
  }
}
