/*
 * A WorkManager worker built through assisted injection, which supplies the context and parameters
 * at run time; doWork hands off to SendReceiptWork and returns its result unchanged.
 */
package com.renrirex.billing.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

internal class SendReceiptWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val sendReceiptWork: SendReceiptWork,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = sendReceiptWork.doWork()
}
