package receipt

/**
 * What a purchase is for and who makes it: the store product, and the account and profile the
 * store keeps with the purchase. Only productId is required.
 */
data class ReceiptMetadata(
    val productId: String,
    val accountId: String? = null,
    val profileIdPrefix: String? = null,
    val profileIdSuffix: String? = null
)
