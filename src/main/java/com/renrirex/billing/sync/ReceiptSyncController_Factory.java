/*
 * Builds ReceiptSyncController objects for Dagger. The factory holds a WorkManager provider, and
 * on each get it asks that provider for a WorkManager and passes it to the constructor.
 */
package com.renrirex.billing.sync;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiptSyncController_Factory implements Factory<ReceiptSyncController> {
  private final Provider<WorkManager> workManagerProvider;

  private ReceiptSyncController_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ReceiptSyncController get() {
    // Each call builds a new controller and queries the provider again. The factory keeps no
    // instance of its own.
    return newInstance(workManagerProvider.get());
  }

  public static ReceiptSyncController_Factory create(Provider<WorkManager> workManagerProvider) {
    return new ReceiptSyncController_Factory(workManagerProvider);
  }

  public static ReceiptSyncController newInstance(WorkManager workManager) {
    return new ReceiptSyncController(workManager);
  }
}
