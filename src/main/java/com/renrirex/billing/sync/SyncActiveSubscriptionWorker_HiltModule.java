/*
 * Binds the SyncActiveSubscriptionWorker assisted factory into the worker factory map under a
 * string key equal to the worker's fully qualified class name, so a lookup by that name finds it.
 */
package com.renrirex.billing.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncActiveSubscriptionWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.renrirex.billing.sync.SyncActiveSubscriptionWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncActiveSubscriptionWorker_AssistedFactory factory);
}
