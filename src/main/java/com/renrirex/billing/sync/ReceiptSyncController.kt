/*
 * Schedules receipt syncing through WorkManager, running SendReceiptWorker either once or
 * repeatedly. Every run waits until a network connection is available. Both paths share one
 * constraints object and use fixed unique work names. Repeated calls therefore act on the same
 * queued work instead of piling up.
 */
package com.renrirex.billing.sync

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReceiptSyncController @Inject constructor(
    private val workManager: WorkManager,
) {

    /**
     * Shared by the one-time and periodic requests; the worker does not start until the device is
     * connected.
     */
    private val syncConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun startOneTimeSync() {
        // REPLACE cancels any pending or running sync under this name and enqueues a fresh one.
        workManager.enqueueUniqueWork(
            RECEIPT_SYNC_UNIQUE_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            buildOneTimeWorkRequest(SendReceiptWorker::class.java)
        )
    }

    /**
     * Uses ExistingPeriodicWorkPolicy.KEEP so an already enqueued periodic sync is left in place.
     */
    fun startPeriodicSync() {
        workManager.enqueueUniquePeriodicWork(
            RECEIPT_SYNC_UNIQUE_PERIODIC_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            buildOnceDailyWorkRequest(SendReceiptWorker::class.java)
        )
    }

    /**
     * Repeats every PERIODIC_SYNC_INTERVAL hours, which is one hour with the current value.
     */
    private fun buildOnceDailyWorkRequest(
        workerClass: Class<out ListenableWorker>,
    ): PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(workerClass, PERIODIC_SYNC_INTERVAL, TimeUnit.HOURS)
            .setConstraints(syncConstraints)
            .build()

    private fun buildOneTimeWorkRequest(
        workerClass: Class<out ListenableWorker>,
    ): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(syncConstraints)
            .build()

    private companion object {
        const val PERIODIC_SYNC_INTERVAL = 1L
        const val RECEIPT_SYNC_UNIQUE_PERIODIC_WORK_NAME = "RECEIPT_SYNC_UNIQUE_PERIODIC_WORK_NAME"
        const val RECEIPT_SYNC_UNIQUE_WORK_NAME = "RECEIPT_SYNC_UNIQUE_WORK_NAME"
    }
}
