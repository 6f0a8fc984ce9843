/*
 * Implements the SendReceiptWorker assisted factory by forwarding the runtime Context and
 * WorkerParameters to a SendReceiptWorker_Factory, which adds the injected SendReceiptWork. Both
 * static methods wrap one new instance in an InstanceFactory, so the returned provider hands back
 * that same instance every time.
 */
package com.renrirex.billing.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SendReceiptWorker_AssistedFactory_Impl implements SendReceiptWorker_AssistedFactory {
  private final SendReceiptWorker_Factory delegateFactory;

  SendReceiptWorker_AssistedFactory_Impl(SendReceiptWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SendReceiptWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<SendReceiptWorker_AssistedFactory> create(
      SendReceiptWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendReceiptWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create, but the result is typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider<SendReceiptWorker_AssistedFactory> createFactoryProvider(
      SendReceiptWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SendReceiptWorker_AssistedFactory_Impl(delegateFactory));
  }
}
