/*
 * Wraps the Play Billing client for one subscription product. It loads the product's base plans
 * into a StateFlow, launches the purchase sheet, and turns purchase updates into stored receipt
 * data plus a one-time receipt sync. A successful startConnection is the entry point: it sets the
 * connection flag, fills the cached product details and plan list, and checks for an owned
 * subscription. launchBillingFlow depends on that cached product, and it records the chosen plan
 * that runVerifyReceipt later saves. Purchase results arrive asynchronously through the listener
 * and reach callers as Loading, Success or Error on purchaseStatus.
 */
package com.renrirex.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.renrirex.billing.sync.ReceiptSyncController
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.User
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.utils.SubscriptionsTypePlan
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

class BillingServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(DispatcherType.DEFAULT) defaultDispatcher: CoroutineDispatcher,
    private val receiptSyncController: ReceiptSyncController,
    private val authDataStore: AuthDataStore,
    private val analyticsLogger: AnalyticsLogger,
    private val userRepository: UserRepository,
) : BillingService {

    /**
     * Set by launchBillingFlow and read by runVerifyReceipt; if a purchase arrives before any
     * launch in this instance, an empty string is saved as the plan.
     */
    private var selectedPlanId: String? = null
    /**
     * Runs the datastore writes and user-access sync that start from billing callbacks on the
     * default dispatcher.
     */
    private val scope = CoroutineScope(defaultDispatcher)

    /**
     * With no replay and a one-slot buffer that drops the oldest value, tryEmit never suspends or
     * fails. A slow collector may miss a quick Loading that is followed by Success and see only
     * the newest status. Emissions made while nobody collects are lost.
     */
    private val _purchaseStatus = MutableSharedFlow<Result<Unit>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val purchaseStatus: SharedFlow<Result<Unit>> = _purchaseStatus.asSharedFlow()

    /**
     * Stays Loading until product details arrive with plans, and remains Loading if the query
     * returns no product.
     */
    private val _subscriptionsPlan =
        MutableStateFlow<Result<List<SubscriptionsTypePlan>>>(Result.Loading)

    override val subscriptionsPlan: StateFlow<Result<List<SubscriptionsTypePlan>>> =
        _subscriptionsPlan
    /**
     * Appended on every successful setup, but only the first element is ever read.
     */
    private val subscriptions = mutableListOf<ProductDetails>()

    /**
     * OK with a purchase list handles each purchase. A user cancel, any other code, and OK with a
     * null list all emit the same Billing error.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                purchases.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }

            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                _purchaseStatus.tryEmit(Result.Error(ErrorEntity.Billing))
            }

            else -> {
                _purchaseStatus.tryEmit(Result.Error(ErrorEntity.Billing))
            }
        }
    }

    /**
     * Becomes true only after a successful setup and false on disconnect; ensureConnected suspends
     * on it.
     */
    private val _isConnected: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Built once with the purchase listener attached, and with pending purchases enabled for
     * one-time products.
     */
    private var billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            ).build()

    override fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup leaves the flag false and loads nothing, so any ensureConnected
                // caller keeps waiting until a later setup succeeds.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("billing", "Connected")
                    _isConnected.update { true }
                    getBasePlansData()
                    checkActiveSubscription()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("billing", "Disconnected")
                _isConnected.update { false }
            }
        })
    }

    /**
     * Returns at once when the flag is set. It starts a connection only if the client is not
     * ready, then suspends until the setup callback sets the flag.
     */
    private suspend fun ensureConnected() {
        if (_isConnected.value) return
        if (!billingClient.isReady) {
            startConnection()
        }
        _isConnected.first { it }
    }

    private fun getQueryProductDetailsParams(): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId(PRODUCT_ID)
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )
        ).build()
    }

    /**
     * Only PURCHASED purchases are handled, so a PENDING purchase emits no status here. The
     * success page view is logged after the receipt is handed off.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            runVerifyReceipt(purchase.originalJson, purchase.purchaseToken)
            analyticsLogger.log(
                AnalyticsEvent.PageDisplay(
                    contentType = ContentType.MY_GBN,
                    persistLabels = listOf(PageType.MY_GBN.value),
                    pageType = PageType.MY_GBN.value,
                    channelName = ChannelName.SUCCESSFUL_PURCHASE.value
                )
            )
        }
    }

    private fun runVerifyReceipt(receipt: String, purchaseToken: String) {
        // Success is emitted before the receipt is stored or synced.
        _purchaseStatus.tryEmit(Result.Success(Unit))
        // Wraps the raw purchase JSON under one key; for example, {"orderId":"x"} becomes {
        // "INAPP_PURCHASE_DATA" : {"orderId":"x"}}.
        val finalReceipt = "{ \"INAPP_PURCHASE_DATA\" : $receipt}"
        scope.launch {
            authDataStore.saveReceipt(finalReceipt)
            authDataStore.saveSubscriptionPlan(selectedPlanId ?: "")
            authDataStore.savePurchaseToken(purchaseToken)
        }
        // Called right after launching the writes, so this code does not wait for them to finish
        // before starting the sync.
        receiptSyncController.startOneTimeSync()
    }

    /**
     * Query the current *active* (owned) subscription purchases for this user.
     *
     * "Active" here means Play considers the purchase as active (PURCHASED state).
     *
     * Returns an empty list when the user has no active subscription or the query fails.
     */
    override suspend fun queryActivePurchases(): List<ActivePurchase> {
        // Waits for a live connection so the query below runs on a ready client.
        ensureConnected()

        return suspendCancellableCoroutine { cont ->
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()

            // Each path resumes the continuation exactly once: an empty list on a non-OK code,
            // otherwise the filtered list.
            billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Timber.w("Failed to query active purchases, responseCode=${billingResult.responseCode}")
                    cont.resume(emptyList())
                    return@queryPurchasesAsync
                }

                // Keeps only PURCHASED entries. A null orderId becomes "", and the product id is
                // the purchase's first product, or "" if it has none.
                val active = purchases
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .map { purchase ->
                        ActivePurchase(
                            purchase.purchaseToken,
                            purchase.orderId.orEmpty(),
                            purchase.products.firstOrNull().orEmpty(),
                            purchase.packageName,
                            purchase.purchaseTime,
                            purchase.purchaseState,
                            purchase.quantity,
                            purchase.isAutoRenewing,
                            purchase.isAcknowledged,
                        )
                    }

                cont.resume(active)
            }
        }
    }

    /**
     * Ignores the response code and uses only the first returned product. Because it reads
     * subscriptions.first(), later calls keep showing the plans of the first product ever cached.
     */
    private fun getBasePlansData() {
        val queryProductDetailsParams = getQueryProductDetailsParams()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, queryProductDetailsResult ->
            val productDetailsList = queryProductDetailsResult.productDetailsList
            productDetailsList.firstOrNull()?.let { productDetail ->
                subscriptions.add(productDetail)
                subscriptions.first().subscriptionOfferDetails?.let { it ->
                    updateSubscriptionsPlan(it)
                }
            }
        }
    }

    /**
     * Maps base plan ids "annual" and "monthly" to plan types priced from the first pricing
     * phase's formatted price; any other id yields an Error plan.
     */
    private fun setSubscription(subscriptionBasePlan: ProductDetails.SubscriptionOfferDetails): SubscriptionsTypePlan {
        when (subscriptionBasePlan.basePlanId) {
            "annual" -> {
                return SubscriptionsTypePlan.Annual(
                    price = subscriptionBasePlan.pricingPhases.pricingPhaseList.first().formattedPrice,
                    basePlanId = subscriptionBasePlan.basePlanId
                )
            }

            "monthly" -> {
                return SubscriptionsTypePlan.Monthly(
                    price = subscriptionBasePlan.pricingPhases.pricingPhaseList.first().formattedPrice,
                    basePlanId = subscriptionBasePlan.basePlanId
                )
            }

            else -> return SubscriptionsTypePlan.Error()
        }
    }

    private fun updateSubscriptionsPlan(subscriptionBasePlans: MutableList<ProductDetails.SubscriptionOfferDetails>) {
        val plans = mutableListOf<SubscriptionsTypePlan>()
        subscriptionBasePlans.forEach { subscriptionBasePlan ->
            plans.add(setSubscription(subscriptionBasePlan))
        }
        // Counts every mapped entry, Error plans included. For example, annual plus monthly gives
        // 2 and Success; a lone annual gives 1 and Error; annual plus an unknown id gives 2 and a
        // Success that holds an Error plan.
        if (plans.size < MIN_BASE_PLAN_AMOUNT) {
            _subscriptionsPlan.update { Result.Error(ErrorEntity.Billing) }
        } else {
            _subscriptionsPlan.update { Result.Success(plans) }
        }
    }

    /**
     * Emits Loading first and stores the plan id for the later receipt save. It needs the product
     * cached by a successful connection, otherwise it emits an error and returns.
     */
    override fun launchBillingFlow(activity: Activity, planId: String) {
        _purchaseStatus.tryEmit(Result.Loading)
        selectedPlanId = planId
        val product = subscriptions.firstOrNull() ?: run {
            _purchaseStatus.tryEmit(Result.Error(ErrorEntity.Billing))
            return
        }

        // Picks the first offer whose base plan id equals planId; for example, "monthly" takes the
        // first offer on the monthly base plan.
        val offerToken = product.subscriptionOfferDetails
            ?.firstOrNull { offer ->
                offer.basePlanId == planId
            }
            ?.offerToken

        if (offerToken.isNullOrBlank()) {
            _purchaseStatus.tryEmit(Result.Error(ErrorEntity.Billing))
            return
        }

        // Pass the GBN user id as obfuscated account id when available.
        val gbnUserId = (userRepository.user.value as? Result.Success<User>)?.data?.gbn_id

        // Only the user's gbn_id is sent, and only when the user flow currently holds Success;
        // otherwise no account id is set.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
                .setOfferToken(offerToken).build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .apply {
                gbnUserId?.let { setObfuscatedAccountId(it) }
            }
            .build()

        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)

        // An OK code only means the sheet was shown; the purchase outcome arrives later through
        // the listener.
        if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
            _purchaseStatus.tryEmit(Result.Error(ErrorEntity.Billing))
        }
    }

    /**
     * Runs after every successful setup. Only PURCHASED subscriptions that include this product
     * count, and the user-access sync runs only if the user is logged in. Non-OK results are
     * ignored.
     */
    fun checkActiveSubscription() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val activePurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.contains(PRODUCT_ID) }

                if (activePurchases.isNotEmpty()) {
                    scope.launch {
                        if (authDataStore.isLoggedIn.first()) {
                            userRepository.syncUserAccessDetails()
                        }
                    }
                }
            }
        }
    }

    private companion object {
        const val PRODUCT_ID = "com.renrirex.selrivik.membership"
        /**
         * Fewer mapped plans than this turns the plan list into an error in
         * updateSubscriptionsPlan.
         */
        const val MIN_BASE_PLAN_AMOUNT = 2
    }
}
