/*
 * Creates SyncActiveSubscriptionUseCaseImpl instances for Dagger from a single WorkManager
 * provider. create stores the provider, and get reads it and passes the result through newInstance
 * to the constructor.
 */
package com.renrirex.billing.sync;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncActiveSubscriptionUseCaseImpl_Factory implements Factory<SyncActiveSubscriptionUseCaseImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private SyncActiveSubscriptionUseCaseImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SyncActiveSubscriptionUseCaseImpl get() {
    // Each call returns a new use case object. This factory caches nothing.
    return newInstance(workManagerProvider.get());
  }

  public static SyncActiveSubscriptionUseCaseImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new SyncActiveSubscriptionUseCaseImpl_Factory(workManagerProvider);
  }

  public static SyncActiveSubscriptionUseCaseImpl newInstance(WorkManager workManager) {
    return new SyncActiveSubscriptionUseCaseImpl(workManager);
  }
}
