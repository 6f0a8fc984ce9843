/*
 * Declares a single method that takes a SubscriptionFragment so its members can be injected.
 */
package com.renrirex.subscription.presentation;

@SuppressWarnings("deprecation")
public interface SubscriptionFragment_GeneratedInjector {
  void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}
