/*
 * Holds the identifiers attached to a purchase receipt; only accountId must be non-null.
 */
package com.solvodor.inapppayments

internal data class ReceiptMetadataModel constructor(
        val skuId: String?,
        val purchaseType: String?,
        val contentId: String?,
        val contentExternalId: String?,
        val accountId: String
)
