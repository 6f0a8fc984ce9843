/*
 * Implements the SyncActiveSubscriptionWorker assisted factory by passing the run-time Context and
 * WorkerParameters to a SyncActiveSubscriptionWorker_Factory, which supplies the injected
 * SyncActiveSubscriptionWork. The two static methods differ only in the Provider type they return,
 * and each wraps one new instance in an InstanceFactory.
 */
package com.renrirex.billing.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncActiveSubscriptionWorker_AssistedFactory_Impl implements SyncActiveSubscriptionWorker_AssistedFactory {
  private final SyncActiveSubscriptionWorker_Factory delegateFactory;

  SyncActiveSubscriptionWorker_AssistedFactory_Impl(
      SyncActiveSubscriptionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncActiveSubscriptionWorker create(Context context, WorkerParameters workerParameters) {
    // Each call yields a new worker built by the delegate.
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<SyncActiveSubscriptionWorker_AssistedFactory> create(
      SyncActiveSubscriptionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncActiveSubscriptionWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncActiveSubscriptionWorker_AssistedFactory> createFactoryProvider(
      SyncActiveSubscriptionWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncActiveSubscriptionWorker_AssistedFactory_Impl(delegateFactory));
  }
}
