/*
 * Supplies SubscriptionUiComponentsStateHolderImpl objects through Dagger's Factory interface.
 * create stores a provider typed to the SubscriptionStateFactory interface, not to a concrete
 * class. Each get reads that provider and passes the result to the holder's constructor through
 * newInstance. The holder therefore receives whatever implementation is bound to
 * SubscriptionStateFactory, and each get builds a new holder.
 */
package com.renrirex.subscription.presentation.state.ui;

import com.renrirex.subscription.presentation.state.factory.SubscriptionStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionUiComponentsStateHolderImpl_Factory implements Factory<SubscriptionUiComponentsStateHolderImpl> {
  /**
   * Despite its name, this field provides a SubscriptionStateFactory, not a state object.
   */
  private final Provider<SubscriptionStateFactory> subscriptionStateProvider;

  private SubscriptionUiComponentsStateHolderImpl_Factory(
      Provider<SubscriptionStateFactory> subscriptionStateProvider) {
    this.subscriptionStateProvider = subscriptionStateProvider;
  }

  @Override
  public SubscriptionUiComponentsStateHolderImpl get() {
    return newInstance(subscriptionStateProvider.get());
  }

  public static SubscriptionUiComponentsStateHolderImpl_Factory create(
      Provider<SubscriptionStateFactory> subscriptionStateProvider) {
    return new SubscriptionUiComponentsStateHolderImpl_Factory(subscriptionStateProvider);
  }

  /**
   * Takes the state factory directly, bypassing the provider.
   */
  public static SubscriptionUiComponentsStateHolderImpl newInstance(
      SubscriptionStateFactory subscriptionState) {
    return new SubscriptionUiComponentsStateHolderImpl(subscriptionState);
  }
}
