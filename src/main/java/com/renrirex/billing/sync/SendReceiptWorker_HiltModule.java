/*
 * Registers the SendReceiptWorker assisted factory in a map of worker factories. Its key is the
 * worker's fully qualified class name as a string.
 */
package com.renrirex.billing.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SendReceiptWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.renrirex.billing.sync.SendReceiptWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SendReceiptWorker_AssistedFactory factory);
}
