/*
 * Builds SyncActiveSubscriptionWorker objects by combining the Context and WorkerParameters given
 * at creation time with a SyncActiveSubscriptionWork fetched from a stored provider. The assisted
 * factory implementation's create method reaches this class through get.
 */
package com.renrirex.billing.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class SyncActiveSubscriptionWorker_Factory {
  private final Provider<SyncActiveSubscriptionWork> syncActiveSubscriptionWorkProvider;

  private SyncActiveSubscriptionWorker_Factory(
      Provider<SyncActiveSubscriptionWork> syncActiveSubscriptionWorkProvider) {
    this.syncActiveSubscriptionWorkProvider = syncActiveSubscriptionWorkProvider;
  }

  /**
   * The provider is queried on every call, so each worker receives whatever work object the
   * binding returns at that moment.
   */
  public SyncActiveSubscriptionWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, syncActiveSubscriptionWorkProvider.get());
  }

  public static SyncActiveSubscriptionWorker_Factory create(
      Provider<SyncActiveSubscriptionWork> syncActiveSubscriptionWorkProvider) {
    return new SyncActiveSubscriptionWorker_Factory(syncActiveSubscriptionWorkProvider);
  }

  public static SyncActiveSubscriptionWorker newInstance(Context context,
      WorkerParameters workerParams, SyncActiveSubscriptionWork syncActiveSubscriptionWork) {
    return new SyncActiveSubscriptionWorker(context, workerParams, syncActiveSubscriptionWork);
  }
}
