/*
 * Turns live-event data from the repository into models ready for display, either for one event or
 * for a list, and recomputes their access flags and countdown labels whenever an input changes.
 * Polls every 30 seconds feed either liveEventSubject (one event) or the cached liveEventModels
 * (list). A ticker writes the wall-clock time into currentTimeSubject once a second, and
 * combineLatest reruns updateLiveEventModel or updateLiveEventModels on each poll, each tick and,
 * for one event, each account subscription change. When an upcoming event's start passes,
 * updateCountdown records its id in pendingIds and schedules a recheck after 5 seconds, then after
 * 10 more if needed, which reloads or republishes the data. All subscriptions go into the
 * inherited composite through addDisposable.
 */
package com.welmeren.common.presentation.live_events

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.repositories.LiveEventsRepository
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.welmeren.common.data.mappers.SSMapper
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.common.utils.shouldShowFreeTag
import com.welmeren.common.utils.shouldShowPadlock
import uk.selrivik.app.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseLiveEventsViewModel : BaseViewModel() {

    /**
     * Must be set before loadLiveEvent or requestLiveEvents runs, since every request reads it and
     * a lateinit property throws if read before it is assigned.
     */
    lateinit var liveEventsRepository: LiveEventsRepository
    /**
     * Last list from the list poll or from a delayed recheck. requestLiveEvents reads this field
     * on every tick instead of the list that combineLatest passes in, and formatEventDates and the
     * flag setters change these same objects in place.
     */
    private var liveEventModels: List<LiveEventItemUiModel>? = null
    val liveEventsLiveData = MutableLiveData<List<LiveEventItemUiModel>>()
    val liveEventLiveData = MutableLiveData<LiveEventItemUiModel>()
    val selectedIndexLiveData = MutableLiveData<Int>()

    /**
     * Ids whose start time has passed and for which a delayed recheck was scheduled. Ids are only
     * ever added, so each event gets at most one such recheck per view model. Every access locks
     * on the list because the countdown runs on stream threads while hasLiveEvent runs on the main
     * thread.
     */
    private val pendingIds = ArrayList<String?>()
    /**
     * Starts with an empty model so this source already has a value before the first fetch;
     * requestLiveEvent pushes each polled event here.
     */
    private var liveEventSubject =
        BehaviorSubject.createDefault(LiveEventItemUiModel())
    /**
     * 0 means the ticker has not produced a time yet; loadLiveEvent checks for exactly this value
     * to decide whether to start it.
     */
    private var currentTimeSubject = BehaviorSubject.createDefault(
        0L
    )

    // Polls the live events every 30 seconds
    private fun getLiveEvents(): Observable<List<LiveEventItemUiModel>> {
        // An error ends the polling, because repeatWhen only resubscribes after completion; the
        // map stores each result in liveEventModels before returning it.
        return liveEventsRepository.getLiveEvents()
            .repeatWhen { objectObservable: Observable<Any> ->
                objectObservable.delay(
                    30,
                    TimeUnit.SECONDS
                )
            }
            .subscribeOn(Schedulers.io())
            .map { liveEventModels ->
                this.liveEventModels = liveEventModels
                this.liveEventModels?.let { models ->
                    for (liveEvent in models) {
                        formatEventDates(liveEvent)
                    }
                }
                this.liveEventModels
            }
    }

    private fun scheduleDelayedCall(
        delay: Long,
        id: String?,
        tvBuild: Boolean,
        callback: (Long, String?, Boolean) -> Disposable
    ): Disposable {
        // The returned disposable covers only the wait; once the timer fires, the callback's
        // request is added separately, so clearing the composite cancels either stage.
        val timer = Observable.timer(delay, TimeUnit.SECONDS)
        return timer.subscribe { addDisposable(callback(delay, id, tvBuild)) }
    }

    private fun isAccessible(subscriptions: List<String>?): Boolean {
        return Utils.isFree(subscriptions)
    }

    /** Paid, restricted content: a premium type the build does not allow, with entitlements. */
    private fun isBlocked(liveEvent: LiveEventItemUiModel): Boolean =
        isRestrictedGroup(liveEvent.entitlements, liveEvent.tileType)

    private fun isPurchaseEnabled(): Boolean = featureFlagDataSource.isInAppPurchasesEnabled

    private fun isSubscriptionEnabled(): Boolean = featureFlagDataSource.isPremiumEnabled

    /** An event can be bought on its own (TVOD) when it offers rental plans. */
    private fun canPurchase(liveEvent: LiveEventItemUiModel): Boolean = !liveEvent.tvod.isNullOrEmpty()

    private fun showPadlock(liveEvent: LiveEventItemUiModel): Boolean =
        shouldShowPadlock(
            liveEvent.entitlements,
            accountDataSource.subscriptions,
            liveEvent.type,
            accountDataSource,
            featureFlagDataSource
        )

    private fun showFreeTag(liveEvent: LiveEventItemUiModel): Boolean =
        shouldShowFreeTag(liveEvent.entitlements, liveEvent.type, accountDataSource, featureFlagDataSource)

    /** Drops the list's polling, ticker and combined subscriptions before a new request. */
    fun clearDisposables(): CompositeDisposable = compositeDisposable

    /**
     * Sets the access and call-to-action flags on the given model in place. For an upcoming event
     * the user may see, it returns a copy with countdown labels; otherwise it returns the same
     * object.
     */
    private fun updateLiveEventModel(
        liveEvent: LiveEventItemUiModel,
        currentTime: Long,
        tvBuild: Boolean
    ): LiveEventItemUiModel {
        val expired = isBlocked(liveEvent)
        val accessible = !expired && isAccessible(liveEvent.entitlements)
        val entitled = accountDataSource.hasEntitlement(liveEvent.entitlements)
        // Watchable means live now, or ended with a replay URL; a signed-out user also needs a
        // free, unblocked event, and a signed-in user needs an entitlement.
        val watchable = liveEvent.status?.state == "live" ||
                (liveEvent.status?.state == "ended" && !liveEvent.replayUrl.isNullOrEmpty())
        liveEvent.canWatch = watchable &&
                (!accountDataSource.hasSession() && accessible || accountDataSource.hasSession() && entitled)
        liveEvent.showPurchase = isPurchaseEnabled() &&
                canPurchase(liveEvent) &&
                !isBlocked(liveEvent) &&
                !entitled
        val canRegister = featureFlagDataSource.isAccountsEnabled
        liveEvent.showRegister = !accountDataSource.hasSession() && !accessible &&
                isAccessible(liveEvent.entitlements) && canRegister
        // showSubscribe and showSubscribeMessage split on the in-app purchase flag, so at most one
        // of them is true.
        liveEvent.showSubscribe = isPurchaseEnabled() && isSubscriptionEnabled() &&
                !isBlocked(liveEvent) &&
                !entitled
        liveEvent.showSubscribeMessage = !isPurchaseEnabled() && isSubscriptionEnabled() &&
                !isBlocked(liveEvent) &&
                !entitled
        liveEvent.recorded = showPadlock(liveEvent)
        liveEvent.premium = showFreeTag(liveEvent)

        // True only when subscriptions are disabled, the event has no rental plans, and it is
        // neither blocked nor entitled.
        liveEvent.showUnavailable =
            !(isSubscriptionEnabled() || canPurchase(liveEvent) || isBlocked(liveEvent) || entitled)


        // The session test reduces to "accessible or signed in", and TV builds always pass; the
        // recheck callback is onLiveEventWithDelay, so it refreshes this single event.
        if (liveEvent.status?.state == "upcoming" &&
            (tvBuild || (!accountDataSource.hasSession() && accessible) || accountDataSource.hasSession())
        ) {
            val updatedLiveEvent = SSMapper.copyLiveEventItemUiModel(liveEvent)
            updateCountdown(updatedLiveEvent, currentTime, tvBuild, this::onLiveEventWithDelay)
            return updatedLiveEvent
        }

        return liveEvent
    }

    /**
     * Rebuilds the list for one tick: upcoming events are replaced by copies with countdown
     * labels, the others are kept as the same objects, and a null list yields an empty one.
     * Rechecks use onLiveEventsWithDelay with tvBuild fixed to false.
     */
    private fun updateLiveEventModels(
        liveEvents: List<LiveEventItemUiModel>?,
        currentTime: Long
    ): ArrayList<LiveEventItemUiModel> {
        val liveEventModels = ArrayList<LiveEventItemUiModel>()

        liveEvents?.forEach { liveEvent ->
            var updatedLiveEvent: LiveEventItemUiModel? = liveEvent
            if (liveEvent.status?.state == "upcoming") {
                updatedLiveEvent = SSMapper.copyLiveEventItemUiModel(liveEvent)
                updatedLiveEvent?.let {
                    this.updateCountdown(
                        it,
                        currentTime,
                        false,
                        this::onLiveEventsWithDelay
                    )
                    liveEventModels.add(it)
                }
            } else {
                liveEventModels.add(liveEvent)
            }

            // Applies to whichever object was added, the copy or the original.
            updatedLiveEvent?.let {
                it.recorded = showPadlock(it)
                it.premium = showFreeTag(it)
            }
        }

        return liveEventModels
    }

    /**
     * True when any event whose id is pending is in the live state. Example: pendingIds ["a"] with
     * event a upcoming and event b live gives false, because b's id is not pending.
     */
    private fun hasLiveEvent(liveEvents: List<LiveEventItemUiModel>): Boolean {
        var hasLiveEvent = false
        synchronized(pendingIds) {
            for (liveEvent in liveEvents) {
                for (pendingId in pendingIds) {
                    if (liveEvent.id.equals(pendingId)) {
                        if (liveEvent.status?.state == "live") {
                            hasLiveEvent = true
                        }
                        break
                    }
                }
            }
        }
        return hasLiveEvent
    }

    /**
     * Single-event recheck: at 5 seconds the event is reloaded only if it is already live;
     * otherwise one more check is scheduled 10 seconds later, which reloads it whatever its state.
     * Any other delay value does nothing.
     */
    private fun onLiveEventWithDelay(delay: Long, id: String?, tvBuild: Boolean): Disposable {
        val observable = liveEventsRepository.getLiveEvent(id ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe(
            { liveEvent ->
                if (delay == 5L) {
                    // The id was put into pendingIds before this recheck was scheduled, so this
                    // reduces to whether the fetched event is live.
                    if (hasLiveEvent(mutableListOf(liveEvent))) {
                        formatEventDates(liveEvent)
                        // Disposes the poll, the ticker and the combined stream before
                        // loadLiveEvent builds new ones, so the old ones do not keep running
                        // beside them.
                        compositeDisposable.clear()
                        loadLiveEvent(id ?: "", false, tvBuild)
                    } else {
                        addDisposable(scheduleDelayedCall(10L, id, tvBuild, this::onLiveEventWithDelay))
                    }
                } else if (delay == 10L) {
                    formatEventDates(liveEvent)
                    compositeDisposable.clear()
                    loadLiveEvent(id ?: "", false, tvBuild)
                }
            }
        ) { t ->
            t.printStackTrace()
            liveEventsLiveData.postValue(emptyList())
        }
    }

    /**
     * List version of the recheck, using the same 5-then-10-second rule, but it publishes the
     * fetched list and selects this id instead of reloading.
     */
    private fun onLiveEventsWithDelay(delay: Long, id: String?, tvBuild: Boolean): Disposable {
        val observable = liveEventsRepository.getLiveEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return observable.subscribe(
            { liveEvents: List<LiveEventItemUiModel> ->
                if (delay == 5L) {
                    if (hasLiveEvent(liveEvents)) {
                        publishLiveEvents(liveEvents, id)
                    } else {
                        addDisposable(scheduleDelayedCall(10L, id, tvBuild, this::onLiveEventsWithDelay))
                    }
                } else if (delay == 10L) {
                    publishLiveEvents(liveEvents, id)
                }
            }
        ) { t ->
            t.printStackTrace()
            liveEventsLiveData.postValue(emptyList())
        }
    }

    /**
     * Emits the current time at once and then every second, which makes both combined streams
     * recompute their countdowns; each call subscribes a separate ticker.
     */
    private fun startRequestInterval() {
        val interval = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
        addDisposable(
            interval.subscribe { currentTimeSubject.onNext(Calendar.getInstance().timeInMillis) })
    }

    /**
     * Polls one event every 30 seconds and formats its dates before pushing it into
     * liveEventSubject; an error stops the polling and is posted to errorLiveData.
     */
    private fun requestLiveEvent(id: String) {
        val liveEvent = liveEventsRepository.getLiveEvent(id)
        val polledLiveEvent = liveEvent.repeatWhen { objectObservable: Observable<Any> ->
            objectObservable.delay(
                30,
                TimeUnit.SECONDS
            )
        }
            .subscribeOn(Schedulers.io())
        addDisposable(
            polledLiveEvent.subscribe(
                { liveEventModel ->
                    formatEventDates(liveEventModel)
                    liveEventSubject.onNext(liveEventModel)
                }
            ) { t ->
                t.printStackTrace()
                errorLiveData.postValue(t)
            }
        )
    }

    /**
     * The combined stream is subscribed before requestLiveEvent starts filling liveEventSubject.
     * Account subscription changes only trigger a recompute here; their value is ignored.
     */
    fun loadLiveEvent(id: String, reload: Boolean, tvBuild: Boolean) {

        loading.postValue(true)
        val liveEventSource = liveEventSubject
        val currentTimeSource = currentTimeSubject
        val subscriptionsSource = accountDataSource.subscriptionsSubject
        val observable = Observable.combineLatest(
            liveEventSource,
            currentTimeSource,
            subscriptionsSource,
            Function3<LiveEventItemUiModel, Long, List<ApiSubscription>, LiveEventItemUiModel> { liveEventModel: LiveEventItemUiModel, currentTimeMillis: Long, _: List<ApiSubscription> ->
                this.updateLiveEventModel(
                    liveEventModel,
                    currentTimeMillis,
                    tvBuild
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(
            observable.subscribe({ liveEvent ->
                val state = liveEvent.status?.state
                // While the time is still 0, an upcoming event's countdown would be measured from
                // the epoch, so the ticker is started and nothing is posted until a real time
                // arrives. A model whose status or state is null or empty is never posted.
                if (state == "upcoming" && currentTimeSubject.value == 0L) {
                    startRequestInterval()
                } else if (!TextUtils.isEmpty(liveEvent.status?.state)) {
                    loading.postValue(false)
                    liveEventLiveData.postValue(liveEvent)
                }
            }) { t ->
                loading.postValue(false)
                errorLiveData.postValue(t)
                t.printStackTrace()
            }

        )
        requestLiveEvent(id)
        // With reload set, the ticker starts at once instead of waiting for an upcoming result.
        if (reload) {
            startRequestInterval()
        }
    }

    /**
     * Starts the ticker, then combines the 30-second list poll with the time, so each poll or tick
     * rebuilds the list and posts it.
     */
    fun requestLiveEvents() {
        loading.postValue(true)

        startRequestInterval()

        val observable = Observable.combineLatest(
            getLiveEvents(),
            currentTimeSubject,
            BiFunction<List<LiveEventItemUiModel>, Long, List<LiveEventItemUiModel>> { _: List<LiveEventItemUiModel>, interval: Long ->
                this.updateLiveEventModels(
                    liveEventModels,
                    interval
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(observable.subscribe({ liveEvents ->
            loading.postValue(false)
            liveEventsLiveData.postValue(liveEvents)
        })
        { t ->
            t.printStackTrace()
            loading.postValue(false)
            // After an error the combined stream, and with it the polling, has ended, so the list
            // stays empty until requestLiveEvents is called again.
            liveEventsLiveData.postValue(emptyList())
        })
    }

    // Fills in the countdown to the event start, or schedules a refresh once it has started
    private fun updateCountdown(
        liveEvent: LiveEventItemUiModel,
        time: Long,
        tvBuild: Boolean,
        callback: (Long, String?, Boolean) -> Disposable
    ) {
        val now = Date(time)
        var diff: Long

        // A null start date leaves the labels as they were.
        liveEvent.startDate?.let {
            if (it.time > now.time) {
                diff = it.time - now.time

                // Example: 90,061,000 ms left gives 1 day, then 3,661,000 ms gives 1 hour, 61,000
                // ms gives 1 minute and 1,000 ms gives 1 second, so all four labels read "01".
                // Days are padded to two digits but not capped, so 100 days shows "100".
                val days = diff / 86400000L
                diff %= 86400000L

                liveEvent.primaryLabel =
                    days.toString()
                        .padStart(2, '0')

                val hours = diff / 3600000L
                diff %= 3600000L

                liveEvent.secondaryLabel =
                    hours.toString()
                        .padStart(2, '0')

                val minutes = diff / 60000L
                diff %= 60000L

                liveEvent.tertiaryLabel =
                    minutes.toString()
                        .padStart(2, '0')

                val seconds = diff / 1000L

                liveEvent.quaternaryLabel =
                    seconds.toString()
                        .padStart(2, '0')
            } else {
                // Reached once the start time is now or past. The labels read zero, replay is set,
                // and a recheck is scheduled only the first time this id is seen.
                liveEvent.primaryLabel = "00"
                liveEvent.secondaryLabel = "00"
                liveEvent.tertiaryLabel = "00"
                liveEvent.quaternaryLabel = "00"
                liveEvent.replay = true
                synchronized(pendingIds) {
                    if (!pendingIds.contains(liveEvent.id)) {
                        pendingIds.add(liveEvent.id)
                        addDisposable(scheduleDelayedCall(5L, liveEvent.id, tvBuild, callback))
                    }
                }
            }
        }

        return
    }

    /**
     * Replaces the cached list that requestLiveEvents reads on each tick, formats each event's
     * dates, and selects the last event whose id matches; if none matches, the selection is left
     * unchanged.
     */
    private fun publishLiveEvents(liveEvents: List<LiveEventItemUiModel>?, id: String?) {
        liveEventModels = liveEvents
        var index = -1
        if (liveEvents != null) {
            for (i in liveEvents.indices) {
                val liveEvent = liveEvents[i]
                formatEventDates(liveEvent)
                if (liveEvent.id == id) {
                    index = i
                }
            }
        }

        liveEventsLiveData.postValue(liveEventModels)

        if (index > -1) {
            selectedIndexLiveData.postValue(index)
        }
    }

    /**
     * Only EVENT tiles with a start date get labels. Both labels come from the start date, and
     * endLabel holds its month-format text.
     */
    private fun formatEventDates(liveEvent: LiveEventItemUiModel) {
        if (liveEvent.liveEventTileType === LiveEventTileType.EVENT) {
            liveEvent.startDate?.let {
                val formatDate = formatRange(it, resourceProvider)
                liveEvent.startLabel = formatDate.first
                liveEvent.endLabel = formatDate.second
            }
        }
    }

    companion object {

        /**
         * Formats the start date twice with one formatter, first with the day pattern and then,
         * after applyPattern, with the month pattern, in the device's default time zone and
         * locale. A pattern SimpleDateFormat rejects, or any other exception, yields two empty
         * strings.
         */
        fun formatRange(start: Date, resourceProvider: ResourceProvider): Pair<String, String> {
            val calendar = Calendar.getInstance()
            val timezone = calendar.timeZone
            val startFormat = resourceProvider.getString(R.string.event_tile_day_format)
            return try {
                val dateFormat = SimpleDateFormat(startFormat, Locale.getDefault())
                dateFormat.timeZone = timezone
                val startDate = dateFormat.format(start)
                dateFormat.applyPattern(resourceProvider.getString(R.string.event_tile_month_format))
                val startMonth = dateFormat.format(start)
                Pair(startDate, startMonth)
            } catch (e: Exception) {
                Pair("", "")
            }

        }
    }
}
