/*
 * Declares the assisted factory through which the Hilt worker factory creates SendReceiptWorker.
 */
package com.renrirex.billing.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SendReceiptWorker_AssistedFactory extends WorkerAssistedFactory<SendReceiptWorker> {
}
