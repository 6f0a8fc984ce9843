/*
 * Exposes SyncActiveSubscriptionWork to WorkManager as a coroutine worker. Its context and
 * parameters come from assisted injection.
 */
package com.renrirex.billing.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SyncActiveSubscriptionWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncActiveSubscriptionWork: SyncActiveSubscriptionWork
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // The worker returns the delegate's result unchanged.
        return syncActiveSubscriptionWork.doWork()
    }
}
