/*
 * Wraps a content MediaSource in an ExoPlayer ServerSideAdInsertionMediaSource and passes every
 * MediaSource call through to it, while also acting as a player listener. When the player reaches
 * READY on this source's own media item, it fetches ad avails from the repository using the
 * tracking URL in the item's PlayerStream tag. It stores the response and reruns the ad playback
 * state updater, which rebuilds the ad groups from the stored timeline. Position discontinuities
 * into an ad group show an overlay, start beacon tracking and run a 500 ms progress ticker.
 * Leaving an ad group tears these down and publishes which ads were played.
 */
package com.welmeren.common.presentation.newexoplayer

import io.reactivex.Observable
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.daasuu.ahp.AnimateHorizontalProgressBar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.common.collect.ImmutableMap
import com.welmeren.common.data.models.api.PlayerStream
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings
import com.welmeren.common.data.repositories.AmazonSsaiAdsResponse
import com.welmeren.common.data.repositories.StreamRepository
import resources.AppConstants
import resources.LayoutIds
import resources.ViewIds
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.isAnimationAllowed
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class AmazonSsaiMediaSource(
    mediaSource: MediaSource,
    private val player: Player,
    private val adViewProvider: AdViewProvider,
    private val streamRepository: StreamRepository,
    val resourceProvider: ResourceProvider,
    private val amazonSsaiVodSettings: AmazonSsaiVodSettings
) : MediaSource, Player.Listener {

    /**
     * Assigned in init. All MediaSource methods below forward to it.
     */
    private val ssaiMediaSource: ServerSideAdInsertionMediaSource
    /**
     * Null until the ad fetch succeeds. While null, the updater publishes an ad-free state.
     */
    private var adsResponse: AmazonSsaiAdsResponse? = null
    /**
     * The last timeline the updater received. The fetch callback and onPositionDiscontinuity reuse
     * it with !!, so the updater must have run at least once before they do.
     */
    private var contentTimeline: Timeline? = null
    private var adProgressTracker: SsaiBeaconTrackerHelper? = null

    /**
     * Holds the ad fetch. progressSubscriptions holds only the ad progress ticker, so stopping the
     * ticker at the end of an ad leaves a pending fetch alone.
     */
    private val subscriptions = CompositeDisposable()
    private val progressSubscriptions = CompositeDisposable()

    /**
     * Rebuilt whenever the updater runs with ads. onPositionDiscontinuity then marks ads played on
     * it.
     */
    private var adPlaybackState: AdPlaybackState = AdPlaybackState.NONE

    /**
     * Bound to the looper of the constructing thread; the !! throws if that thread has no looper.
     * Used to defer listener changes and to time the hiding of the ad controls.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Property initializers and init run in source order, so the updater exists when init passes
     * it to ServerSideAdInsertionMediaSource. The lambda reads ssaiMediaSource only when it is
     * invoked later.
     */
    private val adPlaybackStateUpdater = createAdPlaybackStateUpdater()

    /**
     * Publishes one AdPlaybackState keyed by the uid of period 0 and returns true. Ad group times
     * are shifted into content time: avails starting at 0 s (30 s long), 300 s (60 s) and 900 s
     * give 0, 270 000 000 and 810 000 000 µs. Each call starts from a new AdPlaybackState, so
     * played marks set earlier are not carried over.
     */
    fun createAdPlaybackStateUpdater(): ServerSideAdInsertionMediaSource.AdPlaybackStateUpdater {
        return ServerSideAdInsertionMediaSource.AdPlaybackStateUpdater { timeline: Timeline ->
            contentTimeline = timeline
            if (adsResponse == null) {
                // SSAI period without ads.
                val uid = timeline.getUidOfPeriod(0)
                // Builds a state with no ad groups, so the period plays as plain content.
                val state: AdPlaybackState = AdPlaybackState.fromAdPlaybackState(
                    uid,
                    AdPlaybackState(uid)
                )
                val playbackStates: ImmutableMap<Any, AdPlaybackState> =
                    ImmutableMap.of<Any, AdPlaybackState>(
                        timeline.getUidOfPeriod(0),
                        state
                    )
                ssaiMediaSource.setAdPlaybackStates(playbackStates, timeline)
                return@AdPlaybackStateUpdater true
            }

            // SSAI period with ads; each ad group time excludes the durations of the preceding ad groups.
            adPlaybackState = AdPlaybackState(
                /* adsId= */timeline.getUidOfPeriod(0),
                /* adGroupTimesUs= */*LongArray(adsResponse!!.avails.size).let {
                    // Running total, in microseconds, of the durations of all earlier avails.
                    var extraTime = 0.0
                    for (i in 0 until adsResponse!!.avails.size) {
                        if (i > 0) {
                            extraTime += adsResponse!!.avails[i - 1].durationInSeconds * 1000000
                        }
                        it[i] =
                            (adsResponse!!.avails[i].startTimeInSeconds * 1000000 - extraTime).toLong()
                    }
                    it
                }
            )
            // Each avail becomes one ad group, with its ad count, per-ad durations and the
            // server-side-inserted flag.
            for (i in 0 until adsResponse!!.avails.size) {
                adPlaybackState = adPlaybackState
                    .withAdCount(i, adsResponse!!.avails[i].ads.size)
                    .withAdDurationsUs(
                        i,
                        *LongArray(adsResponse!!.avails[i].ads.size).let {
                            for (j in 0 until adsResponse!!.avails[i].ads.size) {
                                // Seconds to microseconds, truncated; for example, 15.5 s becomes
                                // 15 500 000.
                                it[j] = (adsResponse!!.avails[i].ads[j].durationInSeconds * 1000000).toLong()
                            }
                            it
                        }
                    )
                    .withIsServerSideInserted(i, true)
            }

            val playbackStates: ImmutableMap<Any, AdPlaybackState> =
                ImmutableMap.of<Any, AdPlaybackState>(
                    timeline.getUidOfPeriod(0),
                    adPlaybackState
                )
            ssaiMediaSource.setAdPlaybackStates(playbackStates, timeline)
            true
        }
    }

    init {
        ssaiMediaSource = ServerSideAdInsertionMediaSource(mediaSource, adPlaybackStateUpdater)
        // Registered here and again in prepareSource. That re-registration first removes the
        // listener, so it is never added twice.
        player.addListener(this)
    }

    override fun addDrmEventListener(handler: Handler, eventListener: DrmSessionEventListener) {
        ssaiMediaSource.addDrmEventListener(handler, eventListener)
    }

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) {
        ssaiMediaSource.addEventListener(handler, eventListener)
    }

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: Allocator,
        startPositionUs: Long
    ): MediaPeriod {
        return ssaiMediaSource.createPeriod(id, allocator, startPositionUs)
    }

    override fun disable(caller: MediaSource.MediaSourceCaller) {
        ssaiMediaSource.disable(caller)
    }

    override fun enable(caller: MediaSource.MediaSourceCaller) {
        ssaiMediaSource.enable(caller)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // mediaItem is this source's getMediaItem(), so events for other playlist items are
        // skipped.
        if (mediaItem != player.currentMediaItem) {
            // Ignore events for other media items.
            return
        }
        if (playbackState == Player.STATE_READY) {
            if (adsResponse == null) {
                // The fetch needs a PlayerStream tag on the current item. With any other tag,
                // adsResponse stays null and no ads are set up.
                if (player.currentMediaItem != null && player.currentMediaItem!!.localConfiguration != null && player.currentMediaItem!!.localConfiguration!!.tag is PlayerStream) {
                    val stream: PlayerStream =
                        player.currentMediaItem!!.localConfiguration!!.tag as PlayerStream
                    // An empty tracking URL also leaves the stream ad-free.
                    if (!TextUtils.isEmpty(stream.amazonSsaiConfig.session.trackingUrl)) {
                        val prefixUrl = stream.amazonSsaiConfig.prefixUrl
                        val trackingUrl = stream.amazonSsaiConfig.session.trackingUrl
                        // Clearing first keeps only one fetch in flight. A repeated READY event
                        // while adsResponse is still null restarts the fetch.
                        subscriptions.clear()
                        subscriptions.add(
                            streamRepository.fetchAmazonSsaiAds(prefixUrl, trackingUrl)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        adsResponse = it
                                        // Reruns the updater with the stored timeline so the new
                                        // avails become ad groups.
                                        adPlaybackStateUpdater.onAdPlaybackStateUpdateRequested(
                                            contentTimeline!!
                                        )
                                        // The delayed seekBack is posted to the ad view group, so
                                        // it is skipped when that group is null.
                                        if (!adsResponse!!.avails.isEmpty()
                                            && adsResponse!!.avails[0].startTimeInSeconds == .0
                                        ) {
                                            // Ads start at the very beginning: seek back slightly after a short delay.
                                            adViewProvider.getAdViewGroup()
                                                ?.postDelayed(
                                                    {
                                                        player.seekBack()
                                                    },
                                                    200
                                                )
                                        }
                                    },
                                    { obj -> obj.printStackTrace() })
                        )
                    }
                }
            }
        }
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        ssaiMediaSource.releasePeriod(mediaPeriod)
    }

    /**
     * removeCallbacksAndMessages(null) drops any pending hide of the controls and any deferred
     * listener change. The listener removal itself is then posted, so it runs on a later loop
     * iteration.
     */
    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        ssaiMediaSource.releaseSource(caller)
        subscriptions.clear()
        progressSubscriptions.clear()
        handler.removeCallbacksAndMessages(null)
        handler.post { player.removeListener(this) }
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        ssaiMediaSource.removeDrmEventListener(eventListener)
    }

    override fun removeEventListener(eventListener: MediaSourceEventListener) {
        ssaiMediaSource.removeEventListener(eventListener)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (mediaItem != player.currentMediaItem) {
            // Ignore events for other media items.
            return
        }
        // A tracker is created only when playback enters an ad group from content (index -1).
        // Moving between ads in the same group keeps the existing tracker. The !! relies on ad
        // groups existing only once adsResponse is set.
        if (newPosition.adGroupIndex >= 0 && oldPosition.adGroupIndex == -1) {
            adProgressTracker = SsaiBeaconTrackerHelper(
                adsResponse!!.avails[newPosition.adGroupIndex].ads,
                500
            )
        }
        // C.INDEX_UNSET is -1, so this branch runs for any position inside an ad.
        if (newPosition.adGroupIndex != C.INDEX_UNSET) {
            val adViewGroup: ViewGroup =
                adViewProvider.getAdViewGroup()!!
            // The overlay is inflated once and reused for later ads until the else branch removes
            // all views.
            if (adViewGroup.findViewById<View?>(ViewIds.adOverlayContainer) == null) {
                adViewGroup.addView(createAdView(adViewGroup.context))
            }

            val ssaiAdLabel: TextView =
                adViewGroup.findViewById<View>(ViewIds.adLabel) as TextView
            val progressBar: AnimateHorizontalProgressBar =
                adViewGroup.findViewById<View>(ViewIds.adProgressBar) as AnimateHorizontalProgressBar
            val adInfoView = adViewGroup.findViewById<View>(ViewIds.adInfo)
            val closeButton = adViewGroup.findViewById<View>(ViewIds.closeButton)
            val toggleView =
                adViewGroup.findViewById<View>(ViewIds.adOverlayContainer) as ViewGroup
            // The close button finishes the hosting Activity. When the context is not an Activity,
            // it does nothing.
            closeButton.setOnClickListener {
                if (adViewProvider.adViewGroup?.context is Activity) {
                    (adViewProvider.adViewGroup?.context as Activity).finish()
                }
            }
            // Tapping the overlay shows the ad controls for five seconds, or hides them if shown.
            toggleView.setOnClickListener {
                // The close button's visibility is used as the shown/hidden state of the controls.
                if (closeButton.visibility == View.GONE) {
                    adInfoView.visibility = View.VISIBLE
                    closeButton.visibility = View.VISIBLE
                    // Drops every pending post on this handler, so an earlier hide timer cannot
                    // cut the new five-second window short.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        adInfoView.visibility = View.GONE
                        closeButton.visibility = View.GONE
                    }, 5000)
                } else {
                    adInfoView.visibility = View.GONE
                    closeButton.visibility = View.GONE
                }
            }

            // The settings flags are compared with == true, so a null flag counts as disabled.
            val isProgressBarActive =
                amazonSsaiVodSettings.adsProgressBarEnabled == true && isAnimationAllowed(progressBar.context)
            if (isProgressBarActive) {
                progressBar.visibility = View.VISIBLE
                progressBar.setAnimDuration(600)
                progressBar.setAnimInterpolator(LinearInterpolator())
                progressBar.setProgressTintList(ColorStateList.valueOf(amazonSsaiVodSettings.adProgressBarColour()))
            } else {
                progressBar.visibility = View.GONE
            }

            // Clearing first keeps one ticker running. The ticker captures this newPosition, so
            // its group and ad indices stay fixed until the next discontinuity.
            progressSubscriptions.clear()
            // Fires at once and then every 500 ms on the main thread.
            progressSubscriptions.add(
                Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // During an ad, player.currentPosition is the position within the current
                        // ad.
                        adProgressTracker?.fireBeacon(
                            newPosition.adIndexInAdGroup,
                            player.currentPosition
                        )

                        val adDurationSecond =
                            adsResponse!!.avails[newPosition.adGroupIndex].durationInSeconds
                        // Whole seconds of the avail in milliseconds: 45.7 s gives a max of 45
                        // 000.
                        progressBar.max = adDurationSecond.toInt() * 1000

                        // Total duration of the ads in this group that come before the current
                        // one.
                        var sumOfAdsBeforePlayed = 0.0
                        for (i in 0 until newPosition.adIndexInAdGroup) {
                            sumOfAdsBeforePlayed += adsResponse!!.avails[newPosition.adGroupIndex].ads[i].durationInSeconds
                        }
                        // Elapsed time across the whole avail. With ads of 15 s and 20 s, at ad
                        // index 1 and 5 000 ms in, this is 15 000 + 5 000 = 20 000 ms. Fractional
                        // seconds in the sum are truncated.
                        val currentRunnerMilis =
                            TimeUnit.SECONDS.toMillis(sumOfAdsBeforePlayed.toLong()) + player.currentPosition.toDouble()
                        // Cancels the running animation so each tick animates from the current
                        // value.
                        progressBar.cancelAnimation()
                        progressBar.setProgressWithAnim(currentRunnerMilis.toInt())

                        val spannableString = SpannableStringBuilder()
                        // The label is built from optional parts: the ad count, a separator only
                        // when both parts are enabled, and the countdown.
                        if (amazonSsaiVodSettings.adsCountEnabled == true) {
                            spannableString.append(
                                resourceProvider.getString(
                                    AppConstants.adCountFormat,
                                    newPosition.adIndexInAdGroup + 1,
                                    adsResponse!!.avails[newPosition.adGroupIndex].ads.size
                                )
                            )
                        }
                        if (amazonSsaiVodSettings.adsCountEnabled == true && amazonSsaiVodSettings.adsCountdownTimeEnabled == true)
                            spannableString.append(" ${resourceProvider.getString(AppConstants.adCountSeparator)} ")
                        if (amazonSsaiVodSettings.adsCountdownTimeEnabled == true) {
                            spannableString.append(resourceProvider.getString(AppConstants.adCountdownLabel))
                            // Remaining time is the avail duration minus the elapsed whole
                            // seconds. At 20 000 ms of a 45 s avail, this is 25, formatted as
                            // 00:25 in bold.
                            spannableString.append(
                                " ${
                                    DateUtils.formatElapsedTime(
                                        (adDurationSecond - TimeUnit.MILLISECONDS.toSeconds(
                                            currentRunnerMilis.toLong()
                                        )).toLong()
                                    )
                                }", StyleSpan(Typeface.BOLD), 0
                            )
                        }
                        ssaiAdLabel.text = spannableString
                    }
            )
        } else {
            // Leaving the ads stops the ticker and empties the ad view group, so the overlay is
            // inflated again for the next ad.
            progressSubscriptions.clear()
            adViewProvider.adViewGroup!!.removeAllViews()
        }
        if (newPosition.adGroupIndex >= 0) {
            // Marks the ad being entered as played in the locally held state. That state is
            // published only on return to content.
            adPlaybackState = adPlaybackState.withPlayedAd(
                newPosition.adGroupIndex,
                newPosition.adIndexInAdGroup
            )
        }

        if (oldPosition.adGroupIndex >= 0 && newPosition.adGroupIndex == C.INDEX_UNSET) {
            // Only after the final ad group does this seek to 10 ms before the current content
            // position, posted on the ad view group.
            if (oldPosition.adGroupIndex == adPlaybackState.adGroupCount - 1) {
                // After the last ad group, seek back slightly.
                adViewProvider.adViewGroup?.post {
                    player.seekTo(player.contentPosition - 10)
                }
            }

            val playbackStates: ImmutableMap<Any, AdPlaybackState> =
                ImmutableMap.of<Any, AdPlaybackState>(
                    contentTimeline!!.getUidOfPeriod(0),
                    adPlaybackState
                )
            // Publishing the played marks lets the wrapped source know which ads have already
            // played.
            ssaiMediaSource.setAdPlaybackStates(playbackStates, contentTimeline!!)
        }
    }

    /**
     * After delegating, the listener is removed and re-added in one posted task. This also runs
     * after any removal that releaseSource posted earlier, so a re-prepared source ends up
     * listening exactly once.
     */
    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        listener: TransferListener?,
        playerId: PlayerId
    ) {
        ssaiMediaSource.prepareSource(caller, listener, playerId)
        handler.post {
            player.removeListener(this)
            player.addListener(this)
        }
    }

    override fun getInitialTimeline(): Timeline? {
        return ssaiMediaSource.initialTimeline
    }

    /**
     * This is the mediaItem that the listener callbacks compare with player.currentMediaItem.
     */
    override fun getMediaItem(): MediaItem {
        return ssaiMediaSource.mediaItem
    }

    override fun isSingleWindow(): Boolean {
        return ssaiMediaSource.isSingleWindow
    }

    @Throws(IOException::class)
    override fun maybeThrowSourceInfoRefreshError() {
        ssaiMediaSource.maybeThrowSourceInfoRefreshError()
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not applied.
     * onPositionDiscontinuity adds the view to the ad view group itself.
     */
    fun createAdView(context: Context?): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.amazonSsaiAdLayout, null)
    }
}
