/*
 * Supplies SubscriptionStateProvider objects through Dagger's Factory interface. The handler takes
 * six collaborators: use cases for the login check, the user's email, the premium check and
 * membership, plus a BillingService and a CoroutineScope. create stores one provider for each of
 * these. Each get reads all six providers and passes the values to newInstance, which forwards
 * them to the constructor. Every get therefore builds a new SubscriptionStateProvider.
 */
package com.renrirex.subscription.presentation.state;

import com.renrirex.billing.BillingService;
import com.renrirex.domain.usecases.GetMembershipUseCase;
import com.renrirex.domain.usecases.GetUserEmailUseCase;
import com.renrirex.domain.usecases.IsPremiumUserUseCase;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionStateProvider_Factory implements Factory<SubscriptionStateProvider> {
  /**
   * Each of the six fields holds the provider for one constructor argument. The fields are set
   * once in the constructor and never reassigned.
   */
  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  private final Provider<GetUserEmailUseCase> getUserEmailProvider;

  private final Provider<BillingService> billingProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private final Provider<GetMembershipUseCase> getMembershipProvider;

  private SubscriptionStateProvider_Factory(Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<GetUserEmailUseCase> getUserEmailProvider,
      Provider<BillingService> billingProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<GetMembershipUseCase> getMembershipProvider) {
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.getUserEmailProvider = getUserEmailProvider;
    this.billingProvider = billingProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
    this.getMembershipProvider = getMembershipProvider;
  }

  @Override
  public SubscriptionStateProvider get() {
    // The six providers are read left to right in the constructor's parameter order. Reordering
    // the arguments here or in newInstance would not compile, because each parameter has a
    // different type.
    return newInstance(isUserLoggedInProvider.get(), getUserEmailProvider.get(), billingProvider.get(), viewModelScopeProvider.get(), isPremiumUserProvider.get(), getMembershipProvider.get());
  }

  public static SubscriptionStateProvider_Factory create(
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<GetUserEmailUseCase> getUserEmailProvider,
      Provider<BillingService> billingProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider,
      Provider<GetMembershipUseCase> getMembershipProvider) {
    // The argument order here must match the private constructor: login check, email, billing,
    // scope, premium check, membership.
    return new SubscriptionStateProvider_Factory(isUserLoggedInProvider, getUserEmailProvider, billingProvider, viewModelScopeProvider, isPremiumUserProvider, getMembershipProvider);
  }

  public static SubscriptionStateProvider newInstance(
      IsUserLoggedInUseCase isUserLoggedInUseCase, GetUserEmailUseCase getUserEmailUseCase,
      BillingService billingService, CoroutineScope viewModelScope,
      IsPremiumUserUseCase isPremiumUserUseCase, GetMembershipUseCase getMembershipUseCase) {
    // Forwards the six already-resolved dependencies unchanged, for callers that have them without
    // providers.
    return new SubscriptionStateProvider(isUserLoggedInUseCase, getUserEmailUseCase, billingService, viewModelScope, isPremiumUserUseCase, getMembershipUseCase);
  }
}
