/*
 * Wraps the Play Billing client as a BaseIapService that connects to the store, loads product
 * details for the configured ids and publishes the user's owned purchases. A call to initialize
 * subscribes to billingObservable, which starts the connection; a good setup result triggers
 * queryProductDetails, whose two async callbacks feed publishProductDetails, which then runs two
 * purchase queries that end in refreshPurchases. The nullable list fields act as join flags: each
 * stage resets them to null and proceeds only once both of its async results have filled them in,
 * in whichever order they arrive. New purchases from the purchase flow arrive separately through
 * onPurchasesUpdated, and consumePurchase finishes a purchase by consuming or acknowledging it.
 */
package com.billing.google

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.vending.billing.IabResult
import com.billing.InAppPurchaseModel

import iap.BaseIapService

import receipt.ReceiptMetadata

/**
 * The class registers itself as the client's PurchasesUpdatedListener, so results of every flow
 * started by launchBillingFlow come back to onPurchasesUpdated.
 */
class NewGoogleBillingService(
    context: Context,
    iapKeys: List<String>
) : BaseIapService(), PurchasesUpdatedListener {

    val skuList: List<String> = iapKeys
    private val disposables = CompositeDisposable()
    private var billingClient: BillingClient
    /**
     * Subscription details from the last query. Null means the query for the current round has not
     * answered yet.
     */
    private var subsDetails: List<ProductDetails>? = null
    /**
     * One-time product details. Also used by consumePurchase to decide between consuming and
     * acknowledging.
     */
    private var iapDetails: List<ProductDetails>? = null
    private var debugLogging = false
    private var productDetailsResult: BillingResult? = null
    private var setupResult: BillingResult? = null
    /**
     * Owned purchases. Null until the query answers, so onPurchasesUpdated only appends once a
     * query round has filled this list.
     */
    private var subsPurchases: MutableList<Purchase>? = null
    private var inAppPurchases: MutableList<Purchase>? = null
    private var subsPurchasesResult: BillingResult? = null
    private var inAppPurchasesResult: BillingResult? = null
    /**
     * Merged lookup from product id to details, rebuilt by publishProductDetails. It stays empty
     * until both detail queries have answered, so earlier purchases and subscribe calls find
     * nothing in it.
     */
    private var productDetailsById: Map<String, ProductDetails> = mapOf()

    /**
     * Completable.create is cold, so every subscribe calls startConnection again. It always
     * completes after setup, even on failure, and it does not wait for the product detail queries
     * that setup starts.
     */
    private val billingObservable: Completable = Completable.create { emitter ->
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // not used
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // ITEM_ALREADY_OWNED and ITEM_NOT_OWNED are treated like OK, so product details
                // are still queried for those codes.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK ||
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ||
                    billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED
                ) {
                    queryProductDetails(skuList)
                } else {
                    // Setup failure goes to subscribers through publishSetupError, and a null
                    // active purchase is published, instead of failing the Completable.
                    publishSetupError(
                        IabResult(
                            -1,
                            "In-app purchases might not be available. Could not retrieve the details from the store"
                        )
                    )
                    publishActivePurchase(null)
                }
                emitter.onComplete()
            }
        })
    }

    /**
     * billingObservable only touches billingClient when it is subscribed, so building the client
     * here, after that property's initializer, is in time. Pending purchases are enabled only for
     * one-time products.
     */
    init {
        // set up the billing client
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(this)
            .build()
    }

    /**
     * Only OK and USER_CANCELED are handled, and every other code is just logged. On OK, only the
     * first purchase in the list is published, even if the list has more.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        log("onPurchasesUpdated: $list, billingResult: ${billingResult.responseCode}, message:${billingResult.debugMessage}")
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list != null && list.isNotEmpty()) {
                    val purchase = list.first()
                    val purchaseModel = InAppPurchaseModel(
                        InAppPurchaseModel.PurchaseIssuer.GOOGLE,
                        purchase.orderId,
                        purchase.products[0],
                        purchase.purchaseToken,
                        "",
                        "",
                        purchase.originalJson,
                        purchase.signature
                    )

                    // Details are found only if publishProductDetails has already run. Unlike
                    // toPurchaseModels, this path also copies offerDetails.
                    productDetailsById[purchase.products.first()]?.let {
                        val model = buildProductModel(it)
                        purchaseModel.priceDetails = model.priceDetails
                        purchaseModel.offerDetails = model.offerDetails
                        purchaseModel.setSkuText(model.getSkuText())
                    }
                    publishNewPurchase(purchaseModel)
                    // The purchase is appended to the one-time list whatever its type, and only if
                    // a purchase query has already created that list.
                    inAppPurchases?.add(purchase)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> publishPurchaseCanceled()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending Rx subscriptions are disposed before the connection is closed.
        disposables.clear()
        billingClient.endConnection()
    }

    /**
     * The argument is not used. Each call opens a new connection and reruns the whole query chain.
     */
    override fun initialize(s: String?) {
        log("initializing BillingService, skuList: $skuList")
        disposables.add(
            billingObservable.subscribe(
                {
                    log("BillingService initialized!")
                },
                { e -> e.printStackTrace() }
            )
        )
    }

    override fun consumePurchase(purchaseToken: String): Single<Boolean> {
        // If subsPurchases is still null, purchases is null and the method reports success without
        // contacting the store. The same happens for an unknown token or an already acknowledged
        // purchase.
        val purchases = subsPurchases?.plus(inAppPurchases ?: listOf())
        val purchase = purchases?.firstOrNull { it.purchaseToken == purchaseToken }
        if (purchase == null || purchase.isAcknowledged) {
            return Single.just(true)
        }

        val iaps = iapDetails?.map { it.productId }
        // The comparison with true treats missing details as not a one-time product. That case
        // falls to acknowledge, and so do all subscriptions.
        val isIap = iaps?.contains(purchase.products.first()) == true
        // Consuming removes ownership of a one-time product. Acknowledging keeps the purchase
        // owned. Either Single fails if the store's response code is not OK.
        return if (isIap) Single.create { emitter ->
            val consumeParams = ConsumeParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            billingClient.consumeAsync(consumeParams) { result, _ ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(true)
                } else {
                    emitter.onError(Throwable("Failed to acknowledge the purchase on PlayStore"))
                }
            }
        } else Single.create { emitter ->
            val acknowledgeParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            billingClient.acknowledgePurchase(acknowledgeParams) { result ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(true)
                } else {
                    emitter.onError(Throwable("Failed to acknowledge the purchase on PlayStore"))
                }
            }
        }
    }

    /**
     * Does nothing when the product id has no loaded details. The Int parameter is unused.
     */
    override fun subscribe(
        activity: Activity,
        receiptMetadata: ReceiptMetadata,
        i: Int
    ) {
        productDetailsById[receiptMetadata.productId]?.let {
            if (billingClient.isReady) {
                launchBillingFlow(activity, it, receiptMetadata)
            } else {
                // Clearing disposes the earlier initialize subscription before reconnecting. The
                // flow is launched when the new connection completes, even if its setup failed.
                disposables.clear()
                disposables.add(
                    billingObservable.subscribe(
                        {
                            log("BillingService re-initialized!")
                            launchBillingFlow(activity, it, receiptMetadata)
                        },
                        { e -> e.printStackTrace() }
                    )
                )
            }
        }
    }

    override fun setDebugLogging(enabled: Boolean) {
        debugLogging = enabled
    }

    // Helper Methods

    private fun launchBillingFlow(activity: Activity, it: ProductDetails, receiptMetadata: ReceiptMetadata) {
        // Uses the first subscription offer's token. For one-time products there are no offers, so
        // an empty token is passed.
        val offerToken = it.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(it)
                .setOfferToken(offerToken)
                .build()
        )

        val purchaseBuilder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)

        // Profile id joins prefix and suffix with "||", with missing parts as empty text; for
        // example, prefix "a" and suffix null give "a||". toPurchaseModels splits it back. Both
        // ids are set only when the account id is non-empty.
        if (!receiptMetadata.accountId.isNullOrEmpty()) {
            purchaseBuilder.setObfuscatedAccountId(receiptMetadata.accountId)
                .setObfuscatedProfileId("${receiptMetadata.profileIdPrefix ?: ""}||${receiptMetadata.profileIdSuffix ?: ""}")
        }

        billingClient.launchBillingFlow(activity, purchaseBuilder.build())
    }

    // Purchases
    private fun refreshPurchases() {
        // Copies into locals so the null checks smart-cast the mutable fields.
        val detailsResult = productDetailsResult
        val setupResult = setupResult
        val subsResult = subsPurchasesResult
        val iapsResult = inAppPurchasesResult
        if (detailsResult != null &&
            setupResult != null &&
            subsResult != null &&
            iapsResult != null
        ) {
            // An error is published only when all four results are present and at least one is not
            // OK.
            val success = detailsResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    setupResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    subsResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    iapsResult.responseCode == BillingClient.BillingResponseCode.OK

            if (!success)
                publishSetupError(
                    IabResult(
                        -1,
                        "In-app purchases might not be available. Could not retrieve the details from the store"
                    )
                )
        }

        val subs = subsPurchases
        val iaps = inAppPurchases
        // Runs after each purchase callback, but acts only once both lists are filled. So the
        // first of the two callbacks publishes nothing.
        if (subs != null && iaps != null) {
            val purchases = subs + iaps

            log("Purchases queried, user has the following purchases: $purchases")

            if (purchases.isEmpty()) {
                publishActivePurchase(null)
            } else {
                // Subscription models come first, so the single published active purchase is a
                // subscription whenever one exists.
                val toPurchaseModels = subs.toPurchaseModels("subscription")
                val toIapModels = iaps.toPurchaseModels("ondemand")

                val allPModels = toPurchaseModels + toIapModels

                publishActivePurchase(allPModels.firstOrNull())
            }
        }
    }

    /**
     * Reads the first offer's pricing phases. With two or more phases, phase 0 is the discount and
     * phase 1 is the regular price; for example, phases [0 micros P1W, 9990000 micros P1M] give
     * discount 0 with P1W and price 9990000 with P1M. Later phases and offers are ignored.
     */
    private fun buildProductModel(prodDet: ProductDetails): InAppPurchaseModel {
        var pPaymentCurrency = ""
        var pPrice = 0L
        var pBillingPeriod = ""
        var pDiscountCurrency = ""
        var pDiscountPrice = 0L
        var discountPricingText = ""

        var priceText = ""

        // Extract list of offers
        val productDetails = prodDet.subscriptionOfferDetails
        // Extract pricing phases from offer 0
        val pricingPhaseList = productDetails?.get(0)?.pricingPhases?.pricingPhaseList

        // priceText ends up holding the currency code, and pPaymentCurrency holds the formatted
        // price string.
        if (!pricingPhaseList.isNullOrEmpty()) {
            priceText = pricingPhaseList[0].priceCurrencyCode

            if (pricingPhaseList.size > 1) {
                pDiscountCurrency = pricingPhaseList[0].formattedPrice
                pDiscountPrice = pricingPhaseList[0].priceAmountMicros
                discountPricingText = pricingPhaseList[0].billingPeriod

                pPaymentCurrency = pricingPhaseList[1].formattedPrice
                pPrice = pricingPhaseList[1].priceAmountMicros
                pBillingPeriod = pricingPhaseList[1].billingPeriod
            } else {
                pPaymentCurrency = pricingPhaseList[0].formattedPrice
                pPrice = pricingPhaseList[0].priceAmountMicros
                pBillingPeriod = pricingPhaseList[0].billingPeriod
            }
        }

        val oneTimePayment = prodDet.oneTimePurchaseOfferDetails
        // A one-time offer overrides the currency code, formatted price and micros, but leaves any
        // billing period taken from subscription phases.
        oneTimePayment?.let {
            priceText = it.priceCurrencyCode
            pPaymentCurrency = oneTimePayment.formattedPrice
            pPrice = oneTimePayment.priceAmountMicros
        }

        return InAppPurchaseModel(
            priceText,
            pPaymentCurrency,
            pPrice,
            pBillingPeriod,
            pDiscountCurrency,
            pDiscountPrice,
            discountPricingText
        )
    }

    /**
     * The argument is stored as the model's purchase type ("subscription" or "ondemand"), not as a
     * product id.
     */
    private fun List<Purchase>.toPurchaseModels(productId: String): List<InAppPurchaseModel> {
        val purchases = mutableListOf<InAppPurchaseModel>()

        this.forEach {
            val purchaseModel = InAppPurchaseModel(
                InAppPurchaseModel.PurchaseIssuer.GOOGLE,
                it.orderId,
                it.products[0],
                it.purchaseToken,
                "",
                "",
                it.originalJson,
                it.signature
            )

            log(it.accountIdentifiers?.obfuscatedProfileId ?: "")
            purchaseModel.setPurchaseType(productId)

            // Only priceDetails and the sku text are copied here; offerDetails is left unset.
            productDetailsById[it.products.first()]?.let {
                val model = buildProductModel(it)
                purchaseModel.priceDetails = model.priceDetails

                purchaseModel.setSkuText(model.getSkuText())
            }

            (it.accountIdentifiers?.obfuscatedProfileId?.split("||") ?: listOf()).let { res ->
                if (res.size == 2) {
                    // The profile id must split into exactly two parts, or both stay unset; "a||"
                    // gives prefix "a" and suffix null, since blank parts become null.
                    purchaseModel.setProfileIdPrefix(res[0].ifBlank { null })
                    purchaseModel.setProfileIdSuffix(res[1].ifBlank { null })
                }
            }

            purchases.add(purchaseModel)
        }

        return purchases
    }

    /**
     * Resetting both detail lists makes publishProductDetails wait for this round's two answers.
     * Every id is queried twice, once as "subs" and once as "inapp".
     */
    private fun queryProductDetails(skuList: List<String>) {
        log("Query IAP details for $skuList")
        subsDetails = null
        iapDetails = null

        val querySubsSkuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            skuList.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType("subs")
                    .build()
            }
        ).build()

        // The two callbacks can arrive in either order. publishProductDetails proceeds only after
        // the second one.
        billingClient.queryProductDetailsAsync(querySubsSkuDetailsParams) {
                billingResult: BillingResult,
                result: QueryProductDetailsResult ->
            subsDetailsList(billingResult, result.productDetailsList)
        }

        val queryIapSkuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            skuList.map { sku ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType("inapp")
                    .build()
            }
        ).build()

        billingClient.queryProductDetailsAsync(queryIapSkuDetailsParams) {
                billingResult: BillingResult,
                result: QueryProductDetailsResult ->
            iapDetailsList(billingResult, result.productDetailsList)
        }
    }

    /**
     * Shares productDetailsResult with iapDetailsList, so whichever callback runs last leaves its
     * result there for refreshPurchases.
     */
    private fun subsDetailsList(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        log("QueryPriceSub result, statusCode: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")

        productDetailsResult = billingResult
        subsDetails = productDetailsList
        publishProductDetails()
    }

    private fun iapDetailsList(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        log("QueryPriceIap result, statusCode: ${billingResult.responseCode}, message: ${billingResult.debugMessage}")

        productDetailsResult = billingResult
        iapDetails = productDetailsList
        publishProductDetails()
    }

    /**
     * Returns early until both detail lists are non-null, so each round continues exactly once
     * both have answered.
     */
    private fun publishProductDetails() {
        if (subsDetails == null || iapDetails == null) {
            return
        }

        // associateBy keeps the last entry for a repeated id, so subscription details, listed
        // after one-time details, win if an id appears in both.
        val skuDetails: List<ProductDetails> = iapDetails!! + subsDetails!!
        productDetailsById = skuDetails.associateBy { it.productId }

        publishProductDetailsResult(
            skuDetails.map {
                // Products with subscription offers get the full phase-based model. Others get a
                // three-argument model from one-time details, with "" and 0 when those are
                // missing.
                return@map if (it.subscriptionOfferDetails?.isNotEmpty() == true) {
                    it.productId to buildProductModel(it)
                } else {
                    it.productId to InAppPurchaseModel(
                        it.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "",
                        it.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                        it.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                    )
                }
            }.toMap()
        )

        log("Got SKU details for $skuDetails")


        // Resetting both lists makes refreshPurchases wait for both new query results before
        // publishing.
        subsPurchases = null
        inAppPurchases = null

        billingClient.queryPurchasesAsync( // 1st Purchase query
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult: BillingResult, purchases: List<Purchase>
            ->
            subsPurchasesResult = billingResult
            // A mutable copy lets onPurchasesUpdated append new purchases later.
            subsPurchases = purchases.toMutableList()
            refreshPurchases()
        }

        billingClient.queryPurchasesAsync( // 2nd Purchase query
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult: BillingResult, purchases: List<Purchase>
            ->
            inAppPurchasesResult = billingResult
            inAppPurchases = purchases.toMutableList()
            refreshPurchases()
        }
    }



    // Logging

    private fun log(info: String) {
        if (debugLogging) {
            // only the tag is computed; the message is not written anywhere
            logTagOf(this)
        }
    }

    companion object TagHelper {
        /**
         * Cuts class names longer than 23 characters down to their first 23.
         * "NewGoogleBillingService" is exactly 23 characters, so it is returned unchanged.
         */
        private fun logTagOf(obj: Any): String {
            return obj::class.java.simpleName.let { name ->
                if (name.isNotEmpty() && name.length > 23) {
                    name.substring(0, 23)
                } else {
                    name
                }
            }
        }
    }
}
