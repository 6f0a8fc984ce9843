/*
 * Supplies OnBuySubscriptionClickedHandler objects through Dagger's Factory interface. create
 * wraps a single BillingService provider. Each get reads that provider and passes the value to the
 * handler's constructor through newInstance, so every call returns a new handler object.
 */
package com.renrirex.subscription.presentation.events.handlers;

import com.renrirex.billing.BillingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnBuySubscriptionClickedHandler_Factory implements Factory<OnBuySubscriptionClickedHandler> {
  private final Provider<BillingService> billingProvider;

  private OnBuySubscriptionClickedHandler_Factory(Provider<BillingService> billingProvider) {
    this.billingProvider = billingProvider;
  }

  @Override
  public OnBuySubscriptionClickedHandler get() {
    return newInstance(billingProvider.get());
  }

  public static OnBuySubscriptionClickedHandler_Factory create(
      Provider<BillingService> billingProvider) {
    return new OnBuySubscriptionClickedHandler_Factory(billingProvider);
  }

  /**
   * Takes the BillingService directly, without a provider.
   */
  public static OnBuySubscriptionClickedHandler newInstance(BillingService billing) {
    return new OnBuySubscriptionClickedHandler(billing);
  }
}
