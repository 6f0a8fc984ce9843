/*
 * Builds SendReceiptWorker objects from a Context and WorkerParameters supplied at call time, plus
 * a SendReceiptWork taken from an injected provider. The class does not implement Factory, because
 * get needs those two call-time arguments.
 */
package com.renrirex.billing.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class SendReceiptWorker_Factory {
  private final Provider<SendReceiptWork> sendReceiptWorkProvider;

  private SendReceiptWorker_Factory(Provider<SendReceiptWork> sendReceiptWorkProvider) {
    this.sendReceiptWorkProvider = sendReceiptWorkProvider;
  }

  /**
   * A SendReceiptWork is requested from the provider on every call, then all three values go to
   * newInstance.
   */
  public SendReceiptWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, sendReceiptWorkProvider.get());
  }

  public static SendReceiptWorker_Factory create(
      Provider<SendReceiptWork> sendReceiptWorkProvider) {
    return new SendReceiptWorker_Factory(sendReceiptWorkProvider);
  }

  public static SendReceiptWorker newInstance(Context context, WorkerParameters workerParams,
      SendReceiptWork sendReceiptWork) {
    return new SendReceiptWorker(context, workerParams, sendReceiptWork);
  }
}
