/*
 * Supplies SyncActiveSubscriptionWork objects, which need seven collaborators: the billing
 * service, the webhook service, the auth data store, the user-id, user-email and user-sync use
 * cases, and onboarding preferences. create stores one provider per collaborator. get reads each
 * provider once, in that fixed order, and passes the results to newInstance, which calls the
 * constructor in the same order. Nothing is cached, so each get yields a new work object.
 */
package com.renrirex.billing.sync;

import com.renrirex.billing.BillingService;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.data.service.WebhookService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.GetUserEmailUseCase;
import com.renrirex.domain.usecases.GetUserIdUseCase;
import com.renrirex.domain.usecases.SyncUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncActiveSubscriptionWork_Factory implements Factory<SyncActiveSubscriptionWork> {
  /**
   * The seven provider fields mirror the constructor parameters one to one and in the same order.
   */
  private final Provider<BillingService> billingServiceProvider;

  private final Provider<WebhookService> webhookServiceProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GetUserIdUseCase> getUserIdUseCaseProvider;

  private final Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider;

  private final Provider<SyncUserUseCase> syncUserUseCaseProvider;

  /**
   * The last constructor argument; on each get it is fetched after the three use cases.
   */
  private final Provider<OnboardingPreferences> onboardingPreferencesProvider;

  private SyncActiveSubscriptionWork_Factory(Provider<BillingService> billingServiceProvider,
      Provider<WebhookService> webhookServiceProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider) {
    this.billingServiceProvider = billingServiceProvider;
    this.webhookServiceProvider = webhookServiceProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.getUserIdUseCaseProvider = getUserIdUseCaseProvider;
    this.getUserEmailUseCaseProvider = getUserEmailUseCaseProvider;
    this.syncUserUseCaseProvider = syncUserUseCaseProvider;
    this.onboardingPreferencesProvider = onboardingPreferencesProvider;
  }

  @Override
  public SyncActiveSubscriptionWork get() {
    // Each provider is asked for exactly one value per call. The argument list must match the
    // parameter order of newInstance.
    return newInstance(billingServiceProvider.get(), webhookServiceProvider.get(), authDataStoreProvider.get(), getUserIdUseCaseProvider.get(), getUserEmailUseCaseProvider.get(), syncUserUseCaseProvider.get(), onboardingPreferencesProvider.get());
  }

  /**
   * This is the only way to obtain the factory, since the constructor is private.
   */
  public static SyncActiveSubscriptionWork_Factory create(
      Provider<BillingService> billingServiceProvider,
      Provider<WebhookService> webhookServiceProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GetUserIdUseCase> getUserIdUseCaseProvider,
      Provider<GetUserEmailUseCase> getUserEmailUseCaseProvider,
      Provider<SyncUserUseCase> syncUserUseCaseProvider,
      Provider<OnboardingPreferences> onboardingPreferencesProvider) {
    return new SyncActiveSubscriptionWork_Factory(billingServiceProvider, webhookServiceProvider, authDataStoreProvider, getUserIdUseCaseProvider, getUserEmailUseCaseProvider, syncUserUseCaseProvider, onboardingPreferencesProvider);
  }

  /**
   * Builds the work object directly from ready instances, without providers. get delegates here
   * after resolving every provider.
   */
  public static SyncActiveSubscriptionWork newInstance(BillingService billingService,
      WebhookService webhookService, AuthDataStore authDataStore,
      GetUserIdUseCase getUserIdUseCase, GetUserEmailUseCase getUserEmailUseCase,
      SyncUserUseCase syncUserUseCase, OnboardingPreferences onboardingPreferences) {
    return new SyncActiveSubscriptionWork(billingService, webhookService, authDataStore, getUserIdUseCase, getUserEmailUseCase, syncUserUseCase, onboardingPreferences);
  }
}
