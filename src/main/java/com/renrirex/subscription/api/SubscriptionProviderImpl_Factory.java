/*
 * Supplies SubscriptionProviderImpl, which takes no dependencies. create always returns one shared
 * factory, and get and newInstance build a new SubscriptionProviderImpl on every call.
 */
package com.renrirex.subscription.api;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionProviderImpl_Factory implements Factory<SubscriptionProviderImpl> {
  @Override
  public SubscriptionProviderImpl get() {
    return newInstance();
  }

  public static SubscriptionProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionProviderImpl newInstance() {
    return new SubscriptionProviderImpl();
  }

  // The holder class postpones creating the shared factory until create first reads it.
  private static final class InstanceHolder {
    static final SubscriptionProviderImpl_Factory INSTANCE = new SubscriptionProviderImpl_Factory();
  }
}
