/*
 * Supplies StartBillingConnectionHandler objects through Dagger's Factory interface. create wraps
 * one BillingService provider. Each get reads that provider and passes the service to the
 * handler's constructor through newInstance, so every call returns a new handler.
 */
package com.renrirex.subscription.presentation.events.handlers;

import com.renrirex.billing.BillingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartBillingConnectionHandler_Factory implements Factory<StartBillingConnectionHandler> {
  private final Provider<BillingService> billingProvider;

  private StartBillingConnectionHandler_Factory(Provider<BillingService> billingProvider) {
    this.billingProvider = billingProvider;
  }

  @Override
  public StartBillingConnectionHandler get() {
    return newInstance(billingProvider.get());
  }

  public static StartBillingConnectionHandler_Factory create(
      Provider<BillingService> billingProvider) {
    return new StartBillingConnectionHandler_Factory(billingProvider);
  }

  /**
   * Accepts the BillingService directly instead of a provider.
   */
  public static StartBillingConnectionHandler newInstance(BillingService billingService) {
    return new StartBillingConnectionHandler(billingService);
  }
}
