/*
 * Gives screen view models a shared base: injected repositories and data sources, LiveData and Rx
 * subjects for screens to observe, and helpers for sign-in, subscription, restriction and
 * analytics checks. Rx work is held in compositeDisposable. The external-product poll has its own
 * set so it can be restarted alone, and onCleared clears both. On start-up, checkUserStatus
 * validates the session when the login type calls for it, then posts a pending purchase receipt or
 * fetches subscriptions, and ends in updateSubscriptions, handleLoadError or markReady. markReady
 * and handleLoadError feed stateSubject and configSubject, which join authSubject and tilesSubject
 * in deciding when startupFinished is posted.
 */
package com.welmeren.common.presentation.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import com.billing.InAppPurchaseModel
import com.google.gson.Gson
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.ClientConfigDataSource
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.SsError
import com.welmeren.common.data.models.api.models.AnalyticsV2
import com.welmeren.common.data.models.api.models.ExternalProductResponse
import com.welmeren.common.data.models.api.models.ExternalProductUiModel
import com.welmeren.common.data.models.api.models.StartUpFile
import com.welmeren.common.data.models.api.models.rentals.Tvod
import com.welmeren.common.data.models.base.SingleLiveData
import com.welmeren.common.data.repositories.AuthRepository
import com.welmeren.common.data.repositories.ExternalProductRepository
import com.welmeren.common.data.repositories.PurchaseRepository
import com.welmeren.common.data.repositories.RentalsRepository
import com.welmeren.common.data.repositories.ResumePlayRepository
import com.welmeren.common.data.repositories.EntitlementRepository
import com.welmeren.common.data.repositories.SectionsRepository
import com.welmeren.common.data.repositories.ShowRepository
import com.welmeren.common.data.repositories.StartUpRepository
import com.welmeren.common.data.repositories.StreamRepository
import com.welmeren.common.data.repositories.WatchlistDataSource
import com.welmeren.common.data.repositories.YouboraRepository
import com.welmeren.common.presentation.configuration.LoginConfiguration
import com.welmeren.common.presentation.configuration.LoginType
import com.welmeren.common.presentation.models.BaseSubscriptionUiModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.SystemServiceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.common.di.SSViewModelFactory
import com.welmeren.common.di.component.SSActivityComponent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.welmeren.common.utils.hasItems
import com.welmeren.common.utils.isNotBlankString
import com.welmeren.common.utils.isTypeAllowed
import com.welmeren.common.data.models.api.AddReceiptRequest
import com.welmeren.common.data.models.api.Breadcrumb
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Function4
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.datasources.SharedPrefDataSource
import io.reactivex.schedulers.Schedulers
import com.welmeren.common.analytics.AnalyticsManager
import resources.BoolResIds
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager
import com.solvodor.inapppayments.IAPManager
import org.joda.time.DateTimeZone
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

abstract class BaseViewModel : ViewModel(), AnalyticsManager.AnalyticsCallback, SSViewModelFactory.Injectable {

    /**
     * Holds the subscriptions from addDisposable, addLoadingDisposable and executeThen, and the
     * start-up combiner built in init.
     */
    protected val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart so fetchExternalProduct and resetExternalProduct can cancel a running poll
     * without touching other work.
     */
    private val externalProductDisposables = CompositeDisposable()

    lateinit var sectionsRepository: SectionsRepository
    lateinit var streamRepository: StreamRepository
    lateinit var showRepository: ShowRepository
    lateinit var rentalsRepository: RentalsRepository
    lateinit var youboraRepository: YouboraRepository
    lateinit var authRepository: AuthRepository
    lateinit var purchaseRepository: PurchaseRepository
    lateinit var resumePlayRepository: ResumePlayRepository
    lateinit var entitlementRepository: EntitlementRepository
    lateinit var externalProductRepository: ExternalProductRepository
    lateinit var accountDataSource: AccountDataSource

    lateinit var featureFlagDataSource: FeatureFlagDataSource
    lateinit var ssDownloadsManager: SsDownloadsManager
    lateinit var sharedPrefDataSource: SharedPrefDataSource
    lateinit var resourceProvider: ResourceProvider
    lateinit var analyticsManager: AnalyticsManager
    lateinit var clientConfigDataSource: ClientConfigDataSource
    lateinit var watchlistDataSource: WatchlistDataSource
    lateinit var startUpRepository: StartUpRepository
    lateinit var loginType: LoginType

    /**
     * Set true by addLoadingDisposable and postReceipt. Set false by handleError,
     * updateSubscriptions, handleThrowable and handleLoadError.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds either a Throwable or a parsed SsError. markReady counts any non-null value as a
     * failed state.
     */
    protected val errorData = SingleLiveData<Any>()
    protected val contentVisible = MutableLiveData<Boolean>()
    protected val signalD = MutableLiveData<Boolean>()
    protected val signalE = MutableLiveData<Boolean>()
    val startupFinished = MutableLiveData<Boolean>()
    protected val signalG = MutableLiveData<Boolean>()
    protected val signalH = MutableLiveData<Boolean>()
    /**
     * Posted true once handleLoadError's logout completes. Any non-null value makes markReady
     * report an invalid state.
     */
    val validationErrors = MutableLiveData<Boolean>()
    /**
     * handleLoadError sets this with value rather than postValue, so a markReady call right after
     * it already sees the message.
     */
    val errorMessage = MutableLiveData<String?>()
    var externalProductData = MutableLiveData<ExternalProductUiModel>()

    /**
     * All four are PublishSubjects, so the combiner sees only emissions made after init
     * subscribes. combineLatest emits nothing until each subject has emitted at least once.
     */
    val authSubject = PublishSubject.create<Boolean>()
    /**
     * Only markReady emits on this, and it always emits true.
     */
    private val configSubject = PublishSubject.create<Boolean>()
    /**
     * Gets false or true from markReady and handleLoadError. A false keeps startupFinished from
     * being posted until a later true arrives.
     */
    val stateSubject = PublishSubject.create<Boolean>()
    val tilesSubject = PublishSubject.create<Boolean>()

    open val startUpKey: String?
        get() = startUpRepository.getStoredRegion()

    /**
     * Runs during construction, before any lateinit field is set. observeStartupFinished touches
     * only the subjects, so this order works.
     */
    init {
        observeStartupFinished()
    }

    /**
     * Fills the view model from its screen's component; a view model with nothing to inject keeps
     * this.
     */
    override fun inject(activityComponent: SSActivityComponent) {
    }

    /**
     * Whether the view model is busy; the start-up screen clears it when billing fails.
     */
    val loadingSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Exposes the protected errorData itself, not a copy.
     */
    val errorLiveData: MutableLiveData<Any?>
        get() = errorData

    val errorMessageLiveData: MutableLiveData<String?>
        get() = errorMessage

    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** Runs the work, then the action; a failure goes to handleError. */
    protected fun executeThen(work: Completable, then: Action) {
        addDisposable(work.subscribe(then, ::handleError))
    }

    /**
     * Posts the failure for the screen to show.
     */
    fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        // Clears loading so a spinner started by addLoadingDisposable stops.
        loading.postValue(false)
        errorData.postValue(throwable)
    }

    fun isLoggedIn(): Boolean = accountDataSource.hasSession()

    /** True when no network is connected. */
    fun isOffline(): Boolean = Utils.isOffline(SystemServiceProvider(resourceProvider.context).connectivityManager)

    /**
     * Ends the start-up: the screen moves on once this is posted.
     */
    fun finishStartUp() {
        startupFinished.postValue(true)
    }

    /**
     * The signed-in user's subscriptions are stored before the listener is told; with no one
     * signed in there are none to fetch.
     */
    fun fetchApiSubscriptions(listener: OnApiSubscriptionsFetchedListener) {
        if (isLoggedIn()) {
            // If the fetch fails, the error goes to handleLoadError and the listener is never
            // called.
            fetchUserApiSubscriptions(sharedPrefDataSource.userId, listener)
        } else {
            listener.onSubscriptionsFetched()
        }
    }

    /**
     * Wraps the listener as a ResultListener, so it fires only after updateSubscriptions has
     * stored the list and cleared loading.
     */
    fun fetchUserApiSubscriptions(userId: String, listener: OnApiSubscriptionsFetchedListener) {
        fetchUserStatus(userId, object : ResultListener {
            override fun onResult() {
                listener.onSubscriptionsFetched()
            }
        })
    }

    interface OnApiSubscriptionsFetchedListener {
        fun onSubscriptionsFetched()
    }

    /** A screen that shows the sign-in state and redraws when it changes. */
    interface AuthStateListener {
        fun onAuthStateChanged()
    }

    fun getStartUpFile(): StartUpFile = startUpRepository.getCachedStartUpFile()

    protected fun canShowTiles(tileItems: List<TileItemUiModel?>?, tileType: TileType?): Boolean {
        // Needs at least one item. It then passes when isTypeAllowed is false, premium is off, or
        // subscriptions are available. Example: items present, premium on, type allowed, no user
        // id stored gives false. The same case with a user id and subscriptions enabled gives
        // true.
        return tileItems.hasItems() && (!tileType.isTypeAllowed(featureFlagDataSource.isPremiumEnabled, sharedPrefDataSource) || !featureFlagDataSource.isPremiumEnabled || !isSubscriptionUnavailable)
    }

    fun trackBreadcrumbs(tag: String?, breadcrumbs: List<*>) {
        // Entries that are not Breadcrumb instances, including nulls, are dropped before the list
        // is handed on.
        analyticsManager.addBreadcrumb(tag, breadcrumbs.filterIsInstance<Breadcrumb>())
    }

    fun isShowRestricted(showUiModel: ShowUiModel?): Boolean {
        // Needs both a false isTypeAllowed and a non-empty tag list. A null show has null tags, so
        // it always gives false.
        return (!showUiModel?.tileType.isTypeAllowed(featureFlagDataSource.isPremiumEnabled, sharedPrefDataSource) && showUiModel?.tags != null && showUiModel.tags.hasItems())
    }

    /**
     * filter drops false results, so only true is ever posted. Because combineLatest re-evaluates
     * on every emission, a later true from stateSubject can complete start-up after an earlier
     * false. An error is printed and ends the stream.
     */
    private fun observeStartupFinished() {
        // Startup is finished once every subject has emitted true
        compositeDisposable.add(Observable.combineLatest(authSubject, configSubject, stateSubject, tilesSubject,
                Function4 { hasAuth: Boolean, finishedConfig: Boolean, validState: Boolean, tilesLoaded: Boolean ->
                    hasAuth && finishedConfig && validState && tilesLoaded
                })
                .filter { it }
                .subscribe({ startupFinished.postValue(it) }, { it.printStackTrace() }))
    }

    fun isTileRestricted(tileItemUiModel: TileItemUiModel?): Boolean {
        // Same rule as isShowRestricted. A null tile gives false.
        return (!tileItemUiModel?.tileType.isTypeAllowed(featureFlagDataSource.isPremiumEnabled, sharedPrefDataSource) && tileItemUiModel?.tags != null && tileItemUiModel.tags.hasItems())
    }

    protected fun isRestrictedGroup(groups: List<*>?, tileType: TileType?): Boolean {
        // Unlike the two tile and show checks, no tags are needed: a non-empty groups list with a
        // disallowed type is enough.
        return (!tileType.isTypeAllowed(featureFlagDataSource.isPremiumEnabled, sharedPrefDataSource) && groups.hasItems())
    }

    /**
     * The vip filter (every region: country code "all") is applied whichever branch runs below.
     * The listener is called only when subscriptions are stored successfully. On logout or the
     * no-subscription path, only markReady runs.
     */
    fun checkUserStatus(listener: ResultListener) {
        if (sharedPrefDataSource.accountType.equals("vip", ignoreCase = true))
            sharedPrefDataSource.saveCountryCode("all")
        // The session is validated only for the MmAuthV3 login type. Other types skip straight to
        // the receipt or fetch step below when subscriptions are available and an account type is
        // stored.
        if (LoginType.isMmAuthV3(LoginConfiguration.LOGIN.loginType) && !isSubscriptionUnavailable && sharedPrefDataSource.accountType.isNotBlankString()) {
            addLoadingDisposable(authRepository.validateSession().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ statusCode ->
                        when {
                            // Any status below 400 counts as a valid session. A status of 400 or
                            // above logs the user out.
                            statusCode < 400 -> {
                                // Post a pending purchase if there is one, else fetch the subscriptions
                                accountDataSource.inAppPurchaseModel?.let {
                                    // postReceipt both uploads the receipt and re-fetches the
                                    // subscriptions, so fetchUserStatus is not needed as well.
                                    postReceipt(it, listener)
                                } ?: run {
                                    fetchUserStatus(sharedPrefDataSource.userId, listener)
                                }
                            }
                            else -> {
                                // The logout runs in the background, and markReady does not wait
                                // for it.
                                addDisposable(authRepository.logout().subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() }))
                                markReady()
                            }
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        // A failed session check is handled the same way as a rejected one.
                        addDisposable(authRepository.logout().subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() }))
                        markReady()
                    }))
        } else if (!isSubscriptionUnavailable && sharedPrefDataSource.accountType.isNotBlankString()) {
            // Post a pending purchase if there is one, else fetch the subscriptions
            accountDataSource.inAppPurchaseModel?.let {
                postReceipt(it, listener)
            } ?: run {
                fetchUserStatus(sharedPrefDataSource.userId, listener)
            }
        } else {
            markReady()
        }

    }

    /**
     * Stores the list before the listener runs, so listener code reads the new subscriptions. The
     * watchlist is refreshed only when its flag is on.
     */
    protected fun updateSubscriptions(subscriptions: List<@JvmSuppressWildcards ApiSubscription>, listener: ResultListener) {
        accountDataSource.updateSubscriptions(subscriptions)
        loading.postValue(false)

        if (featureFlagDataSource.isWatchlistEnabled)
            watchlistDataSource.refreshWatchlist()

        listener.onResult()
    }

    open fun fetchExternalProduct(channelType: String?, id: String?) {
        // Clearing first cancels any earlier poll, so at most one product is polled at a time.
        externalProductDisposables.clear()
        externalProductDisposables.add(externalProductRepository.fetchExternalProduct(channelType, id)
            .switchMap { response ->
                val intervalSeconds = response.body()?.interval
                // A missing, zero or negative interval means a single fetch. Example: with
                // interval 30, tick 0 fires at once and re-emits the first response without
                // fetching again. After that, a new fetch runs every 30 seconds, and the inner
                // switchMap drops any fetch still running when the next tick arrives.
                if (intervalSeconds != null && intervalSeconds.toLong() > 0) {
                    // Poll the product again at the interval given by the response
                    return@switchMap Observable.interval(0, intervalSeconds.toLong(), TimeUnit.SECONDS)
                        .switchMap {
                            when (it) {
                                0L -> Observable.just(response)
                                else -> externalProductRepository.fetchExternalProduct(
                                    channelType,
                                    id
                                )
                            }
                        }
                } else {
                    return@switchMap Observable.just(response)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The result arrives on an io thread, hence postValue.
                externalProductData.postValue(it.toExternalProductUiModel())
            }, {
                // Any error, including one from a later poll, ends the stream and posts a hidden
                // model with empty url and price.
                it.printStackTrace()
                // Fall back to the default value
                externalProductData.postValue(ExternalProductUiModel(false, "", ""))
            }))
    }

    /**
     * Builds a Bearer header from the stored token. Errors go to handleLoadError with validate
     * true, so a failure logs the user out and the listener is not called.
     */
    protected fun fetchUserStatus(userId: String, listener: ResultListener) {
        val authHeader = "Bearer ${sharedPrefDataSource.mmAuthToken}"
        addLoadingDisposable(purchaseRepository.verifyReceipts(userId, authHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { subscriptions -> updateSubscriptions(subscriptions, listener) },
                { throwable -> handleLoadError(throwable, true) }
            ))
    }

    interface ResultListener {
        fun onResult()
    }

    /**
     * ensureSubscriptions passes this when no follow-up is needed after the check.
     */
    class EmptyListener : ResultListener {
        override fun onResult() {
            // no-op
        }
    }

    /**
     * Uploads the receipt, then fetches the subscriptions with the same header. The purchase is
     * tracked only after both calls succeed and the listener has run. Whether a failure logs the
     * user out depends on shouldValidateOnError.
     */
    protected fun postReceipt(receipt: InAppPurchaseModel, listener: ResultListener) {
        loading.postValue(true)
        val authHeader = "Bearer ${sharedPrefDataSource.mmAuthToken}"
        addLoadingDisposable(purchaseRepository.checkReceiptExists(sharedPrefDataSource.userId, AddReceiptRequest(receipt), authHeader)
            .flatMap { purchaseRepository.verifyReceipts(sharedPrefDataSource.userId, authHeader) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { subscriptions ->
                    updateSubscriptions(subscriptions, listener)
                    analyticsManager.trackPurchase(receipt)
                },
                { throwable ->
                    Timber.e(throwable)
                    handleLoadError(throwable, featureFlagDataSource.shouldValidateOnError)
                }
            ))
    }

    /**
     * Starts a background check only when no subscriptions are stored yet. It returns the data
     * source at once, before that check finishes, so a caller may still see an empty list.
     */
    fun ensureSubscriptions(): AccountDataSource {
        if (accountDataSource.subscriptions.isEmpty() && !isSubscriptionUnavailable && featureFlagDataSource.isPremiumEnabled) {
            checkUserStatus(EmptyListener())
        }
        return accountDataSource
    }

    fun isTileLocked(tile: TileItemUiModel): Boolean {
        // Locked when hasEntitlement is true for the tile's String tags or when isTileRestricted
        // holds. Tags that are not Strings are dropped, and null tags pass null to hasEntitlement.
        return (
                accountDataSource.hasEntitlement(tile.tags?.filterIsInstance<String>())
                        || isTileRestricted(tile))
    }

    fun resetExternalProduct() {
        externalProductDisposables.clear()
        // Posts the same hidden model that the poll's error path uses.
        externalProductData.postValue(ExternalProductUiModel(false, "", ""))
    }

    private fun Response<ExternalProductResponse>.toExternalProductUiModel(): ExternalProductUiModel {
        // Visible only when both url and price are non-empty. A null body or a missing field gives
        // a hidden model with empty strings.
        val isVisible = !TextUtils.isEmpty(body()?.url) && !TextUtils.isEmpty(body()?.price)
        return ExternalProductUiModel(isVisible, body()?.url.orEmpty(),body()?.price.orEmpty())
    }

    protected fun addLoadingDisposable(disposable: Disposable?) {
        // Loading is turned on before the work is tracked. Turning it off is left to each caller's
        // success and error paths.
        loading.postValue(true)
        compositeDisposable.add(disposable!!)
    }

    protected fun handleThrowable(throwable: Throwable) {
        throwable.printStackTrace()
        if (throwable is HttpException) {
            var error: SsError? = null
            val response = throwable.response()!!
            val errorBody = response.errorBody()
            // Only a 403 with a body is parsed as SsError. Example: a 403 with a JSON error body
            // posts the SsError. A 500 response, a parse failure, or a body that Gson reads as
            // null posts the HttpException itself.
            if (errorBody != null && errorBody.charStream() != null && throwable.code() == 403) {
                try {
                    val gson = Gson()
                    error = gson.fromJson(errorBody.charStream(), SsError::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (errorBody != null && error != null) {
                errorData.postValue(error)
            } else {
                errorData.postValue(throwable)
            }
        } else {
            errorData.postValue(throwable)
        }

        Timber.i(throwable.localizedMessage)
        loading.postValue(false)
    }

    /**
     * The errorMessage parameter shadows the field, hence this.errorMessage below. When messages
     * are enabled, stateSubject gets false, then markReady adds another false if a message was
     * set, so start-up waits. When they are off, stateSubject gets true, so start-up can finish
     * despite the failure.
     */
    protected fun handleLoadError(throwable: Throwable, validate: Boolean, errorMessage: String? = "") {
        throwable.printStackTrace()
        Timber.i(throwable.localizedMessage)
        loading.postValue(false)

        // Option to show an error to the user
        if (featureFlagDataSource.shouldShowErrorMessage){
            stateSubject.onNext(false)
            // A null or empty argument falls back to the throwable's message. Because value is
            // used, this must run on the main thread, as the callers' observeOn ensures.
            this.errorMessage.value = if (errorMessage.isNullOrEmpty()) throwable.localizedMessage else errorMessage
            markReady()
        } else {
            stateSubject.onNext(true)
        }

        // After a successful logout, markReady runs and validationErrors is posted. If the logout
        // fails, only loading is cleared.
        if (validate) {
            authRepository.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                markReady()
                                validationErrors.postValue(true)
                            },
                            {
                                loading.postValue(false)
                                it.printStackTrace()
                            })
        }
    }

    fun markReady() {
        contentVisible.postValue(true)
        // Reads the values already set. An error posted with postValue is not visible here until
        // it is delivered on the main thread.
        if (errorData.value == null && validationErrors.value == null && errorMessage.value == null) {
            stateSubject.onNext(true)
        } else {
            stateSubject.onNext(false)
        }
        // Always true, so any markReady call supplies configSubject's part of the start-up
        // condition.
        configSubject.onNext(true)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the tracked subscriptions but leaves the sets usable.
        compositeDisposable.clear()
        externalProductDisposables.clear()
        IAPManager.getInstance().setListener(null)
    }

    /**
     * When no zone is stored, the device default is used. A stored id goes to DateTimeZone.forID,
     * which throws for an id Joda does not know.
     */
    open fun getDateTimeZone(): DateTimeZone {
        val timeZone = sharedPrefDataSource.timeZone
        return if (timeZone == null) {
            DateTimeZone.getDefault()
        } else DateTimeZone.forID(timeZone)
    }

    /**
     * The offset text comes from the formatter's own zone, which is the device default, because
     * none is set on it. The GMT Calendar only supplies the current instant.
     */
    fun getUtcOffsetSuffix(): String {
        val tz = TimeZone.getTimeZone("GMT")
        val c = Calendar.getInstance(tz, Locale.getDefault())
        val sdf = SimpleDateFormat("ZZZZZ", Locale.getDefault())
        return "T00:00:00" + sdf.format(c.time)
    }

    /**
     * Searches periods, then items, then tvods, then plans, and returns the formatted price of the
     * first item whose plan uuid matches a tvod plan uuid. Items without a plan uuid never match.
     * No match, or a null price, gives an empty string. isEntitledToPlans chooses which periods
     * are searched.
     */
    fun findPlanPrice(tvodList: List<Tvod>): String {
        val subscriptionTiersEnabledformat = featureFlagDataSource.isEntitledToPlans
        val list: Collection<List<BaseSubscriptionUiModel<*>>> = if (subscriptionTiersEnabledformat) accountDataSource.subscriptionsUiModel.periods.values
        else accountDataSource.newSubscriptions.periods.values

        list.forEach { items ->
            items.forEach { item ->
                tvodList.forEach { tvod ->
                    val plans = tvod.plans
                    if (plans != null) {
                        plans.forEach { plan ->
                            val subscriptionBase = item
                            val planUuid = subscriptionBase.plan?.uuid
                            if (planUuid != null && plan.uuid == subscriptionBase.plan?.uuid) {
                                return subscriptionBase.plan?.formattedPrice.orEmpty()
                            }
                        }
                    }
                }
            }
        }
        return ""
    }

    fun trackEvent(eventName: String?, props: String?) {
        analyticsManager.logEvent(eventName, props, null)
    }

    /**
     * True when subscriptions are switched off in resources or no user id is stored.
     */
    val isSubscriptionUnavailable: Boolean
        get() = !resourceProvider.getBoolean(BoolResIds.subscriptionsEnabled) || sharedPrefDataSource.userId.isNullOrEmpty()

    /**
     * Sends the code as text under a fixed event name with no extra data.
     */
    fun trackStatusCode(statusCode: Int) {
        analyticsManager.logEvent("status_code", statusCode.toString(), null)
    }

    fun isOfflineEnabled(): Boolean = featureFlagDataSource.isOfflineEnabled

    fun trackPage(productId: String?, assetId: String?, episodeId: String?) {
        analyticsManager.trackNavigation(productId, assetId, episodeId)
    }

    fun showTileTitles(): Boolean {
        return resourceProvider.getBoolean(BoolResIds.showTileTitles)
    }

    fun getCopyrightText(): String? {
        return clientConfigDataSource.getCopyrightText()
    }

    /**
     * AnalyticsManager calls this, and the payload goes straight back to it as a V2 event.
     */
    override fun onAnalytics(analyticsData: AnalyticsV2) {
        analyticsManager.trackAnalyticsV2(analyticsData)
    }

    fun flushTracking() {
        analyticsManager.flush()
    }
}
