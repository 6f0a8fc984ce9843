/*
 * Starts the receipt sync controller's periodic sync as one of the app's initializers.
 */
package com.renrirex.selrivik.presentation.initializer

import com.renrirex.billing.sync.ReceiptSyncController
import com.renrirex.domain.initializer.SelriVikInitializer
import javax.inject.Inject

/** Schedules the periodic receipt and subscription sync. */
class WorkManagerInitializer @Inject constructor(
    private val receiptSyncController: ReceiptSyncController,
) : SelriVikInitializer {
    override fun initialize() {
        // The scheduling details, including what a repeated call does, are left to
        // ReceiptSyncController.
        receiptSyncController.startPeriodicSync()
    }
}
