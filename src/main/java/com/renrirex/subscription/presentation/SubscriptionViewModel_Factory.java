/*
 * Builds SubscriptionViewModel for Dagger from four providers: a coroutine scope, an events
 * dispatcher, a billing service and a StateProvider of SubscriptionState. create stores the
 * providers. Each get call resolves them in that order and passes the values to newInstance, which
 * calls the constructor with the same argument order. Nothing is cached, so each get returns a new
 * view model.
 */
package com.renrirex.subscription.presentation;

import com.renrirex.billing.BillingService;
import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.subscription.presentation.state.SubscriptionState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<BillingService> billingProvider;

  // This field wraps the StateProvider dependency. get unwraps only this outer Provider and passes
  // the StateProvider itself to the view model.
  private final Provider<StateProvider<SubscriptionState>> stateProvider;

  private SubscriptionViewModel_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<EventsDispatcher> dispatcherProvider, Provider<BillingService> billingProvider,
      Provider<StateProvider<SubscriptionState>> stateProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.billingProvider = billingProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return newInstance(viewModelScopeProvider.get(), dispatcherProvider.get(), billingProvider.get(), stateProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider, Provider<EventsDispatcher> dispatcherProvider,
      Provider<BillingService> billingProvider,
      Provider<StateProvider<SubscriptionState>> stateProvider) {
    return new SubscriptionViewModel_Factory(viewModelScopeProvider, dispatcherProvider, billingProvider, stateProvider);
  }

  // The argument order must match the constructor: scope, dispatcher, billing, then the state
  // provider.
  public static SubscriptionViewModel newInstance(CoroutineScope viewModelScope,
      EventsDispatcher dispatcher, BillingService billing,
      StateProvider<SubscriptionState> stateProvider) {
    return new SubscriptionViewModel(viewModelScope, dispatcher, billing, stateProvider);
  }
}
