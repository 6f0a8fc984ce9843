/*
 * An unchecked exception that carries a billing result and chooses a user-facing message for it.
 */
package com.welmeren.common.data.exceptions

import com.android.vending.billing.IabResult

import config.AppConstants
import config.BillingConfig

import billing.BillingMode

class InAppPurchasesException(val iabResult: IabResult?) : RuntimeException() {

    val messageResourceId: Int
        get() {
            // A null iabResult gives a null response, which falls to the generic purchase error
            // message.
            return when (iabResult?.response) {
                // Billing unavailable response code
                3 -> {
                    // In Play billing mode a store-specific unavailable message is chosen, and
                    // otherwise the general one.
                    return if (BillingConfig.mode == BillingMode.PLAY)
                        AppConstants.billingUnavailableStoreMessage
                    else
                        AppConstants.billingUnavailableMessage
                }
                else -> AppConstants.purchaseErrorMessage
            }
        }

}
