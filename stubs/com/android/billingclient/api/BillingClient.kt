// Stand-in for Google Play Billing (com.android.billingclient:billing), whose client needs the
// Play Store app at run time: billing services are not rebuilt. The members renrirex's
// BillingServiceImpl calls, over StandInPlayStore below: the store lists the products put in its
// catalog, and a purchase flow ends unpaid (cancelled) unless a test's own call has approved the
// next purchase; the purchases made are then owned and listed.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.json.JSONObject

/** The store the client talks to: its catalog, the purchases made, and a test's approval. */
object StandInPlayStore {
    /** Base plans (basePlanId to formatted price) of each subscription product in the catalog. */
    val catalog = LinkedHashMap<String, LinkedHashMap<String, String>>()
    val purchases = mutableListOf<Purchase>()
    private var approveNext = false

    fun offer(productId: String, basePlanId: String, formattedPrice: String) {
        catalog.getOrPut(productId) { LinkedHashMap() }[basePlanId] = formattedPrice
    }

    /** A test's call: the next purchase flow is paid instead of cancelled. */
    fun approveNextPurchase() {
        approveNext = true
    }

    fun clear() {
        catalog.clear()
        purchases.clear()
        approveNext = false
    }

    internal fun takeApproval() = approveNext.also { approveNext = false }

    /** The owned purchase with this token, marked acknowledged; false when none is owned. */
    internal fun acknowledge(token: String): Boolean {
        val i = purchases.indexOfFirst { it.purchaseToken == token }
        if (i < 0) return false
        purchases[i] = Purchase(JSONObject(purchases[i].originalJson).put("acknowledged", true).toString())
        return true
    }

    /** A consumed purchase is no longer owned, so it can be bought again. */
    internal fun consume(token: String) = purchases.removeAll { it.purchaseToken == token }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryProductDetailsResult(val productDetailsList: List<ProductDetails>)

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class ProductDetails(val productId: String, val productType: String, val subscriptionOfferDetails: MutableList<SubscriptionOfferDetails>?,
                     val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

    class SubscriptionOfferDetails(val basePlanId: String, val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long = 0, val priceCurrencyCode: String = "", val billingPeriod: String = "")
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>, val obfuscatedAccountId: String?, val obfuscatedProfileId: String?) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(checkNotNull(productDetails), offerToken)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()
        private var obfuscatedAccountId: String? = null
        private var obfuscatedProfileId: String? = null
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }
        fun setObfuscatedAccountId(id: String) = apply { obfuscatedAccountId = id }
        fun setObfuscatedProfileId(id: String) = apply { obfuscatedProfileId = id }
        fun build() = BillingFlowParams(productDetailsParamsList, obfuscatedAccountId, obfuscatedProfileId)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** A purchase, read from its JSON as the store sends it (originalJson). */
class Purchase(val originalJson: String, val signature: String = "") {
    private val json = JSONObject(originalJson)
    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val packageName: String get() = json.optString("packageName")
    /**
     * Only the single productId key is read here, and a purchase without it throws; Play Billing
     * also reads a productIds array and gives an empty list when neither key is present.
     */
    val products: List<String> get() = listOf(json.getString("productId"))
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val purchaseToken: String get() = json.getString("purchaseToken")
    val quantity: Int get() = json.optInt("quantity", 1)
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")
    val accountIdentifiers: AccountIdentifiers?
        get() = if (json.has("obfuscatedAccountId") || json.has("obfuscatedProfileId"))
            AccountIdentifiers(json.optString("obfuscatedAccountId").ifEmpty { null }, json.optString("obfuscatedProfileId").ifEmpty { null }) else null

    class AccountIdentifiers(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)
    val purchaseState: Int get() = if (json.optInt("purchaseState") == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

abstract class BillingClient {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    abstract val isReady: Boolean
    abstract fun startConnection(listener: BillingClientStateListener)
    abstract fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)
    abstract fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)
    abstract fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult
    abstract fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener)
    abstract fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)
    abstract fun endConnection()

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        // The params are ignored and build() succeeds without this call, unlike Play Billing,
        // whose build() throws when pending purchases were not enabled.
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build(): BillingClient = StandInBillingClient(context.packageName, checkNotNull(listener))
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

/** The client over StandInPlayStore; it answers on the main thread, as the library does. */
private class StandInBillingClient(private val packageName: String, private val listener: PurchasesUpdatedListener) : BillingClient() {
    private val main = Handler(Looper.getMainLooper())
    private val ok = BillingResult(BillingResponseCode.OK)
    override var isReady = false

    override fun startConnection(listener: BillingClientStateListener) {
        // Setup always finishes with OK and the disconnect callback is never called here, whereas
        // Play Billing reports an error code when the Play Store service cannot be reached.
        main.post { isReady = true; listener.onBillingSetupFinished(ok) }
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Every offer is built as a subscription base plan whose offer token is
        // productId:basePlanId, and oneTimePurchaseOfferDetails stays null even for an inapp
        // product; Play Billing gives in-app products one-time offer details and no subscription
        // offers.
        val details = params.productList.mapNotNull { product ->
            StandInPlayStore.catalog[product.productId]?.let { plans ->
                ProductDetails(product.productId, product.productType, plans.map { (plan, price) ->
                    ProductDetails.SubscriptionOfferDetails(plan, "${product.productId}:$plan", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(price))))
                }.toMutableList())
            }
        }
        main.post { listener.onProductDetailsResponse(ok, QueryProductDetailsResult(details)) }
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // The product type in params is ignored, so every owned purchase is listed for both inapp
        // and subs queries; Play Billing lists only purchases of the requested type.
        val owned = StandInPlayStore.purchases.toList()
        main.post { listener.onQueryPurchasesResponse(ok, owned) }
    }

    /** Unpaid: the flow is cancelled, unless a test approved this purchase beforehand. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val product = params.productDetailsParamsList.firstOrNull() ?: return BillingResult(BillingResponseCode.DEVELOPER_ERROR)
        if (!StandInPlayStore.takeApproval()) {
            main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
            return ok
        }
        val purchase = Purchase(JSONObject().put("orderId", "GPA.${UUID.randomUUID()}").put("packageName", packageName)
            .put("productId", product.productDetails.productId).put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0).put("purchaseToken", UUID.randomUUID().toString()).put("autoRenewing", true)
            .apply { params.obfuscatedAccountId?.let { put("obfuscatedAccountId", it) } }
            .apply { params.obfuscatedProfileId?.let { put("obfuscatedProfileId", it) } }.toString())
        StandInPlayStore.purchases += purchase
        main.post { listener.onPurchasesUpdated(ok, listOf(purchase)) }
        return ok
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val result = if (StandInPlayStore.consume(params.purchaseToken)) ok else BillingResult(BillingResponseCode.ITEM_NOT_OWNED)
        main.post { listener.onConsumeResponse(result, params.purchaseToken) }
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val result = if (StandInPlayStore.acknowledge(params.purchaseToken)) ok else BillingResult(BillingResponseCode.ITEM_NOT_OWNED)
        main.post { listener.onAcknowledgePurchaseResponse(result) }
    }

    override fun endConnection() {
        // Only isReady changes: later calls still answer from the store, whereas Play Billing
        // answers SERVICE_DISCONNECTED after the connection ends.
        isReady = false
    }
}
