/*
 * Supplies WorkManagerInitializer objects to Dagger from one ReceiptSyncController provider.
 * create stores the provider, get() resolves it, and newInstance passes it to the constructor, so
 * every get() builds a new initializer.
 */
package com.renrirex.selrivik.presentation.initializer;

import com.renrirex.billing.sync.ReceiptSyncController;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkManagerInitializer_Factory implements Factory<WorkManagerInitializer> {
  private final Provider<ReceiptSyncController> receiptSyncControllerProvider;

  private WorkManagerInitializer_Factory(
      Provider<ReceiptSyncController> receiptSyncControllerProvider) {
    this.receiptSyncControllerProvider = receiptSyncControllerProvider;
  }

  @Override
  public WorkManagerInitializer get() {
    return newInstance(receiptSyncControllerProvider.get());
  }

  public static WorkManagerInitializer_Factory create(
      Provider<ReceiptSyncController> receiptSyncControllerProvider) {
    return new WorkManagerInitializer_Factory(receiptSyncControllerProvider);
  }

  /**
   * Takes a ready controller and skips the provider, giving the same result as get() would with
   * that controller.
   */
  public static WorkManagerInitializer newInstance(
      ReceiptSyncController receiptSyncController) {
    return new WorkManagerInitializer(receiptSyncController);
  }
}
