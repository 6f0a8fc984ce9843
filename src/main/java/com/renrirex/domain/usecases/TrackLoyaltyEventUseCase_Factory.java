/*
 * Creates TrackLoyaltyEventUseCase objects. create holds a LoyaltyEventRepository provider, and
 * each get asks it for a repository and passes it to newInstance, which runs the constructor.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.LoyaltyEventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackLoyaltyEventUseCase_Factory implements Factory<TrackLoyaltyEventUseCase> {
  private final Provider<LoyaltyEventRepository> loyaltyEventRepositoryProvider;

  private TrackLoyaltyEventUseCase_Factory(
      Provider<LoyaltyEventRepository> loyaltyEventRepositoryProvider) {
    this.loyaltyEventRepositoryProvider = loyaltyEventRepositoryProvider;
  }

  @Override
  public TrackLoyaltyEventUseCase get() {
    // Nothing is cached here. Each call gives a new use case, built around whatever repository the
    // provider returns at that moment.
    return newInstance(loyaltyEventRepositoryProvider.get());
  }

  public static TrackLoyaltyEventUseCase_Factory create(
      Provider<LoyaltyEventRepository> loyaltyEventRepositoryProvider) {
    return new TrackLoyaltyEventUseCase_Factory(loyaltyEventRepositoryProvider);
  }

  public static TrackLoyaltyEventUseCase newInstance(LoyaltyEventRepository loyaltyEventRepository) {
    return new TrackLoyaltyEventUseCase(loyaltyEventRepository);
  }
}
