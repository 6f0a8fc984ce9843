/*
 * Declares the one method through which a SubscriptionReminderFragment receives its injected
 * fields.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

public interface SubscriptionReminderFragment_GeneratedInjector {
  void injectSubscriptionReminderFragment(SubscriptionReminderFragment subscriptionReminderFragment);
}
