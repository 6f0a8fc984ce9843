/*
 * Schedules a one-time SyncActiveSubscriptionWorker under a fixed unique name, which runs only
 * while a network connection is available.
 */
package com.renrirex.billing.sync

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renrirex.domain.usecases.SyncActiveSubscriptionUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SyncActiveSubscriptionUseCaseImpl @Inject constructor(
    private val workManager: WorkManager,
) : SyncActiveSubscriptionUseCase {

    private companion object {
        const val SYNC_ACTIVE_SUBSCRIPTION_UNIQUE_WORK_NAME = "SYNC_ACTIVE_SUBSCRIPTION_UNIQUE_WORK_NAME"
    }

    private val syncConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    override fun invoke() {
        val request = OneTimeWorkRequest.Builder(SyncActiveSubscriptionWorker::class.java)
                .setConstraints(syncConstraints)
                .build()

        // REPLACE cancels any unfinished work under this name, so repeated calls leave only the
        // newest request queued.
        workManager.enqueueUniqueWork(
            SYNC_ACTIVE_SUBSCRIPTION_UNIQUE_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }
}
