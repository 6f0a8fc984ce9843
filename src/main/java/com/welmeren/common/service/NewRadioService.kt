/*
 * Foreground Android service that plays a radio stream for a tile passed in the start intent, and
 * keeps its notification, media session and bound clients in step with the programme on air.
 * onCreate injects dependencies, then sets up an optional cast player, the ExoPlayer, the
 * notification manager, the binder and the media session in that order, because later steps read
 * fields set by earlier ones. onStartCommand reads the tile, starts a polling EPG subscription and
 * begins playback. Each EPG result updates liveTile, the media session metadata, the notification
 * and the binder listener. A companion BehaviorSubject reports whether the radio is playing, and
 * an available cast session moves the stream to the cast player and stops the service.
 */
package com.welmeren.common.service

import com.welmeren.common.analytics.AnalyticsManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.session.MediaSession
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.framework.CastContext
import com.welmeren.common.R
import com.welmeren.common.SSApplication
import com.welmeren.common.data.repositories.SectionsRepository
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager
import com.welmeren.common.presentation.player.model.PlaybackItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import com.welmeren.common.data.datasources.SharedPrefDataSource

import timber.log.Timber

import com.welmeren.common.utils.formatStartEndTime

class NewRadioService : Service() {
    /**
     * Id given to the notification manager builder; onNotificationPosted goes into the foreground
     * with the id it receives.
     */
    private val notificationId: Int = 123
    /**
     * Holds only the EPG subscription; initEpgAutoUpdate clears it before subscribing again, and
     * onDestroy clears it.
     */
    private val disposables = CompositeDisposable()

    private lateinit var CHANNEL_ID: String
    private lateinit var mediaSessionCompat: MediaSessionCompat

    private var castSessionAvailable = false

    lateinit var notificationManager: PlayerNotificationManager
    /**
     * Tile from the latest start intent, used to start playback and for the cast handover
     * metadata.
     */
    private var currentTile: TileItemUiModel? = null
    /**
     * Latest programme from the EPG stream. It drives the notification text and artwork, the media
     * session metadata, the analytics items and binder refreshes, and stays null until the first
     * EPG emission.
     */
    var liveTile: TileItemUiModel? = null
    /**
     * Last status set by the player callbacks or by onStartCommand, which onRefresh replays; null
     * until the first status change.
     */
    var playingStatus: PlayingStatus? = null

    /**
     * Assigned in onCreate and returned by onBind. Every status and metadata push goes through its
     * listener.
     */
    lateinit var binder: PlayerBinder

    /**
     * Secondary player from ExoPlayerManager, released through releaseSecondaryPlayer in
     * onDestroy.
     */
    lateinit var player: ExoPlayer
    /**
     * Stays null when the cast framework cannot be initialised.
     */
    private var castPlayer: CastPlayer? = null

    @Inject
    lateinit var exoPlayerManager: ExoPlayerManager

    @Inject
    lateinit var sectionsRepository: SectionsRepository

    @Inject
    lateinit var sectionsRepository2: SectionsRepository

    @Inject
    lateinit var preferences: SharedPrefDataSource

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    enum class PlayingStatus {
        BUFFERING, PLAYING, PAUSED, STOPPED, ERROR, CASTING
    }

    /**
     * Returned from onBind. Clients set listener to receive status and metadata, call onRefresh to
     * have the current state replayed, and call onPlayPause to toggle playback.
     */
    abstract class PlayerBinder : Binder() {
        interface PlayerListener {
            fun onStatusChanged(status: PlayingStatus)
            /**
             * subtitle carries the programme's formatted start and end time.
             */
            fun onMetadataChanged(artwork: String, title: String, subtitle: String)
        }

        var listener: PlayerListener? = null

        abstract fun onRefresh()
        abstract fun onPlayPause()
    }

    /**
     * Overrides nothing, so the session keeps MediaSessionCompat.Callback's default handling.
     */
    private class MediaSessionCallback : MediaSessionCompat.Callback()

    private fun initChromecast() {
        /**
         * CastContext.getSharedInstance throws IllegalStateException when cast cannot be set up.
         * The error is logged and castPlayer stays null, so the castPlayer?. calls here and in the
         * player listener are skipped.
         */
        try {
            val applicationContext = applicationContext
            CastContext.getSharedInstance(applicationContext).run {
                castPlayer = CastPlayer(this, CastMediaItemConverter(), 10000, 10000)
            }
        } catch (e: IllegalStateException) {
            Timber.w("unable to init chromecast: ${e.message}")
        }

        castPlayer?.run {
            setSessionAvailabilityListener(object : SessionAvailabilityListener {
                // A new cast session moves playback to the cast device at once and ends this
                // service.
                override fun onCastSessionAvailable() {
                    castSessionAvailable = true
                    finishCastPlayback()
                }

                override fun onCastSessionUnavailable() {
                    castSessionAvailable = false
                }
            })
        }
    }

    // Hands the current stream over to the cast device and stops the local service.
    private fun finishCastPlayback() {
        // The loaded item is rebuilt with an MP4 audio MIME type and the current tile's title and
        // artwork, then set on the cast player. Nothing is handed over when no item is loaded.
        player.apply {
            if (currentMediaItem != null) {
                currentMediaItem?.run {
                    val newItem = buildUpon()
                        .setMimeType(MimeTypes.AUDIO_MP4)
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setTitle(currentTile?.title).setArtworkUri(
                                    currentTile?.imageUrl?.let { Uri.parse(it) }
                                ).build()
                        )
                        .build()
                    castPlayer?.setMediaItem(newItem)
                }
            }
        }
        // Observers see not-playing at once; onDestroy, reached through stopSelf, publishes false
        // again.
        isPlayingSubject.onNext(false)
        stopSelf()
    }

    /**
     * Builds the secondary player and maps its callbacks to PlayingStatus updates, analytics
     * events and the cast handover. setPlayWhenReady plus prepare start loading right away.
     */
    private fun createPlayer(): ExoPlayer {
        @Suppress("DEPRECATION")
        val player = exoPlayerManager.initSecondaryPlayer(false).apply {
            @Suppress("DEPRECATION")
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // If a cast session is already available when local playback starts, playback
                    // is handed over and the service stops.
                    if (isPlaying) {
                        PlayingStatus.PLAYING.run {
                            playingStatus = this
                            binder.listener?.onStatusChanged(this)
                        }
                        castPlayer?.run {
                            if (isCastSessionAvailable) {
                                finishCastPlayback()
                            }
                        }
                    } else {
                        // When not playing, the status follows the playback state: idle and ready
                        // become PAUSED, buffering becomes BUFFERING, and the ended state sends
                        // nothing.
                        when (playbackState) {
                            Player.STATE_IDLE -> {
                                PlayingStatus.PAUSED.run {
                                    playingStatus = this
                                    binder.listener?.onStatusChanged(this)
                                }
                            }
                            Player.STATE_BUFFERING -> {
                                PlayingStatus.BUFFERING.run {
                                    playingStatus = this
                                    binder.listener?.onStatusChanged(this)
                                }
                            }
                            Player.STATE_READY -> {
                                PlayingStatus.PAUSED.run {
                                    playingStatus = this
                                    // Ready but not playing means playback was paused, so the
                                    // player is stopped and drops its loaded media. onPlayPause
                                    // calls prepare again before play.
                                    stop()
                                    binder.listener?.onStatusChanged(this)
                                }
                            }
                        }
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // Analytics start and end follow READY and IDLE transitions. A pause
                        // through onPlayPause stops the player and records an end, and resuming
                        // records a new start once it is ready.
                        Player.STATE_READY -> {
                            analyticsManager.trackPlaybackStart(
                                PlaybackItem.fromTile(
                                    liveTile,
                                ), "", false, false
                            )
                        }
                        Player.STATE_IDLE -> {
                            analyticsManager.trackPlaybackEnd(
                                PlaybackItem.fromTile(
                                    liveTile,
                                ), "", "", false
                            )
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    Timber.d("RadioPlayerError ${error.message}")
                    error.printStackTrace()
                    PlayingStatus.ERROR.run {
                        playingStatus = this
                        binder.listener?.onStatusChanged(this)
                    }
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    // Loading that stops sends nothing here, and playingStatus is not updated, so
                    // onRefresh still replays the earlier status.
                    if (isLoading)
                        binder.listener?.onStatusChanged(PlayingStatus.BUFFERING)
                }
            })
            setPlayWhenReady(true)
            prepare()
        }
        return player
    }

    /**
     * Sends artwork, title and formatted start and end time to the bound listener. A null tile
     * sends nothing, and a missing image or title becomes an empty string.
     */
    private fun updateBinderMetadata(currentTile: TileItemUiModel?) {
        currentTile?.run {
            val time = formatStartEndTime(startDate, endTime)
            binder.listener?.onMetadataChanged(imageUrl.orEmpty(), title.orEmpty(), time)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Must be set before createNotificationManager uses it as the channel id.
        CHANNEL_ID = getString(R.string.notification_channel_name)
        // Fills the @Inject fields, which createPlayer and the analytics calls below rely on.
        DaggerServiceComponent.builder().appComponent(SSApplication.getAppComponent(this)).build()
            .inject(this)

        initChromecast()

        player = createPlayer()

        registerNoisyReceiver()

        // Created after the player it is attached to and before the media session that gives it a
        // token.
        createNotificationManager(player).run {
            this@NewRadioService.notificationManager = this
        }

        // onPlayPause toggles with stop and with prepare plus play rather than pause, so each
        // resume prepares the stream again.
        object : PlayerBinder() {
            override fun onRefresh() {
                updateBinderMetadata(liveTile)
                playingStatus?.run {
                    binder.listener?.onStatusChanged(this)
                }
            }

            override fun onPlayPause() {
                if (!player.isPlaying) {
                    player.prepare()
                    player.play()
                } else {
                    player.stop()
                }
            }
        }.run { this@NewRadioService.binder = this }

        // Sets the media button and transport control flags, activates the session and passes its
        // token to the notification manager, which links the notification to this session.
        MediaSessionCompat.fromMediaSession(
            applicationContext,
            MediaSession(applicationContext, "ss-radio-mediaSession")
        ).run {
            @Suppress("DEPRECATION")
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setCallback(MediaSessionCallback())
            isActive = true
            notificationManager.setMediaSessionToken(sessionToken)

            this@NewRadioService.mediaSessionCompat = this
        }
    }

    override fun onDestroy() {
        // Records a playback end, stops EPG polling, publishes not-playing, then releases the
        // receiver, both players and the session before leaving the foreground state.
        analyticsManager.trackPlaybackEnd(
            PlaybackItem.fromTile(
                liveTile,
            ), "", "", false
        )
        disposables.clear()
        isPlayingSubject.onNext(false)
        unregisterReceiver(becomingNoisyReceiver)
        exoPlayerManager.releaseSecondaryPlayer()
        castPlayer?.release()
        mediaSessionCompat.release()
        // true also removes the notification.
        stopForeground(true)

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start intent replaces currentTile. An intent without a tile, or a null intent,
        // leaves it null, and nothing else happens.
        getTileFromIntent(intent).run {
            currentTile = this
        }
        currentTile?.run {
            // Restarts EPG polling on every start with a tile, disposing the previous
            // subscription.
            initEpgAutoUpdate()
            isPlayingSubject.onNext(true)
            PlayingStatus.BUFFERING.run {
                playingStatus = PlayingStatus.BUFFERING
                binder.listener?.onStatusChanged(PlayingStatus.BUFFERING)
            }
            exoPlayerManager.playOnSecondaryPlayer(PlaybackItem.fromTile(currentTile))
            player.play()
        }

        // The base result is START_STICKY, so the system may restart the service with a null
        // intent.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Swiping the app away from recents stops the radio.
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    private fun getTileFromIntent(intent: Intent?): TileItemUiModel? {
        // API 33 and newer use the typed getParcelable and older versions use the deprecated
        // untyped call. A missing intent, extras bundle or key gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent?.extras?.getParcelable("radio_tile", TileItemUiModel::class.java)
        else
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelable("radio_tile")
    }

    /**
     * Loads now/next from the EPG endpoint built from base_epg_url, and switchMap replaces the
     * tick stream on each new response. retryWhen resubscribes to the whole chain after an error:
     * at once when the programme has run out, after a minute otherwise. distinctUntilChanged lets
     * the same tile, emitted every five seconds, through only once. Work runs on the io scheduler
     * and results arrive on the main thread.
     */
    private fun updateFromEpgNowNext(): Observable<TileItemUiModel> {
        return sectionsRepository.run {
            getSectionsFor("${resources.getString(R.string.base_epg_url)}epg-nocache/now-next?radio=1")
                .switchMap(EpgNowNextMapper)
                .retryWhen(EpgRetryMapper)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Audio becoming noisy, such as headphones being unplugged, stops the player.
     */
    private val becomingNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            player.stop()
        }
    }

    private fun initEpgAutoUpdate() {
        // Disposes any earlier poll so repeated starts don't leave two subscriptions running.
        disposables.clear()

        disposables.add(updateFromEpgNowNext().subscribe({
            // liveTile is set before invalidate because the notification adapter reads liveTile
            // when it redraws.
            liveTile = it
            mediaSessionCompat.setMetadata(
                MediaMetadataCompat.fromMediaMetadata(
                    android.media.MediaMetadata.Builder()
                        .putString(android.media.MediaMetadata.METADATA_KEY_TITLE, it.title)
                        .putString(
                            android.media.MediaMetadata.METADATA_KEY_ARTIST,
                            formatStartEndTime(it.startDate, it.endTime)
                        )
                        .build()
                )
            )
            notificationManager.invalidate()
            updateBinderMetadata(it)
        }, EpgUpdateErrorHandler))
    }

    private fun registerNoisyReceiver() {
        IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY).also {
            registerReceiver(becomingNoisyReceiver, it)
        }
    }

    /**
     * Builds the notification manager with an anonymous Builder subclass whose init block installs
     * the notification listener and content adapter. It then sets the channel and icon resources
     * and configures the built manager for this player.
     */
    private fun createNotificationManager(player: ExoPlayer): PlayerNotificationManager {
        @Suppress("DEPRECATION")
        return object : PlayerNotificationManager.Builder(
            applicationContext,
            notificationId,
            CHANNEL_ID
        ) {
            init {
                setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                    override fun onNotificationPosted(
                        notificationId: Int, notification: Notification,
                        ongoing: Boolean
                    ) {
                        // An ongoing notification puts the service in the foreground; a
                        // non-ongoing one leaves the foreground but keeps the notification.
                        if (ongoing) {
                            startForeground(notificationId, notification)
                        } else {
                            stopForeground(false)
                        }
                    }

                    override fun onNotificationCancelled(
                        notificationId: Int,
                        dismissedByUser: Boolean
                    ) {
                        // Cancelling the notification for any reason ends the service.
                        stopSelf()
                    }
                })

                setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                    override fun createCurrentContentIntent(player: Player): PendingIntent? {
                        return null
                    }

                    override fun getCurrentContentText(player: Player): CharSequence {
                        return formatStartEndTime(liveTile?.startDate, liveTile?.endTime)
                    }

                    // Falls back to an empty title until an EPG result sets liveTile.
                    override fun getCurrentContentTitle(player: Player): CharSequence {
                        return liveTile?.title ?: ""
                    }

                    override fun getCurrentLargeIcon(
                        player: Player,
                        callback: PlayerNotificationManager.BitmapCallback
                    ): Bitmap? {
                        // Artwork loads asynchronously, and CoverBitmapTarget passes it to
                        // callback. Meanwhile the new blank 500x250 ALPHA_8 bitmap returned below
                        // is shown.
                        Glide.with(applicationContext).asBitmap()
                            .load(liveTile?.imageUrl)
                            .into(CoverBitmapTarget(callback))
                        return Bitmap.createBitmap(500, 250, Bitmap.Config.ALPHA_8)
                    }
                })
            }
        }.run {
            setChannelNameResourceId(R.string.radio_channel_name)
            setChannelImportance(NotificationManager.IMPORTANCE_LOW)
            setSmallIconResourceId(R.drawable.ic_notification_small)
            setPauseActionIconResourceId(R.drawable.ic_notification_pause)

            build().apply {
                // Hides the chronometer and the previous action, and shows the full notification
                // on the lock screen.
                setUseChronometer(false)
                setUsePreviousAction(false)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setPlayer(player)
            }
        }
    }

    /**
     * Signals that the current programme's deadline has passed; RetryDelayMapper resubscribes at
     * once for it instead of waiting.
     */
    class RetryTriggerThrowable : Throwable()

    companion object {
        /**
         * Shared across service instances and starts false. It becomes true on each start with a
         * tile, and false on cast handover and on destruction.
         */
        private val isPlayingSubject =
            BehaviorSubject.createDefault(false)

        /**
         * Returns the subject itself, so a new subscriber first receives the latest value.
         */
        val playingSubject get() = isPlayingSubject

        /**
         * Puts the tile under the radio_tile key that getTileFromIntent reads. startService does
         * not put the service in the foreground; that happens when the ongoing notification is
         * posted.
         */
        fun start(context: Context, tileItemUiModel: TileItemUiModel) {
            Intent(context, NewRadioService::class.java).run {
                putExtra("radio_tile", tileItemUiModel)
                context.startService(this)
            }
        }

        fun stop2(context: Context) {
            // Stopping the service runs onDestroy, which releases the player and publishes
            // not-playing.
            context.stopService(Intent(context, NewRadioService::class.java))
        }
    }
}
