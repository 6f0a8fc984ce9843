/*
 * Declares the assisted factory that the Hilt worker factory uses to create
 * SyncActiveSubscriptionWorker instances.
 */
package com.renrirex.billing.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncActiveSubscriptionWorker_AssistedFactory extends WorkerAssistedFactory<SyncActiveSubscriptionWorker> {
}
