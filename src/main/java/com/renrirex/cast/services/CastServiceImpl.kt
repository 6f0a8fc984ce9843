/*
 * Keeps one Cast session and its remote media client in step with a StateFlow of connection state,
 * position, playing status and URL, and forwards seek, play, pause and load requests to the
 * receiver. initializeSDK must run first: it stores the context, adopts any current session,
 * builds the session listener and registers it through setupCastListener, while deinit removes
 * that listener. The listener swaps the client when a session starts, resumes, ends or fails, and
 * the service registers itself as that client's callback so onStatusUpdated can correct the
 * playing flag. Each update method writes the state before sending its command, and sends nothing
 * while no client is set.
 */
package com.renrirex.cast.services

import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.media.MediaRouteSelector
import com.renrirex.cast.state.CastState
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.uicomponents.SelriVikTopBar
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Multiplier from seconds to milliseconds, used only by updatePlaybackPositionBy, whose seekValue
 * is scaled by it before being added to a millisecond position.
 */
private const val SecondsToMilis = 1000

/**
 * Extends RemoteMediaClient.Callback so the instance itself is what gets registered on, and
 * unregistered from, the active remote media client.
 */
class CastServiceImpl @Inject constructor() :
    RemoteMediaClient.Callback(),
    CastService {

    /**
     * Written by initializeSDK and the session listener; null makes loadRemoteMedia return before
     * sending a load.
     */
    override var mCastSession: CastSession? = null
    /**
     * Client of the current session; while it is set this service is registered as its callback,
     * and when it is null every remote command is skipped by the safe call.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    private var mSessionManagerListener: SessionManagerListener<CastSession>? = null
    private var castContext: CastContext? = null
    /**
     * Starts disconnected with position 0L, not playing and an empty URL until a session event or
     * an update method changes it.
     */
    private val _castState = MutableStateFlow(
        CastState(
            // not connected
            castConnectionState = 2,
            castPlaybackPosition = 0L,
            castPlayingStatus = false,
            castVideoUrl = ""
        )
    )
    override val castState = _castState.asStateFlow()

    override fun initializeSDK(context: CastContext) {
        castContext = context
        // Adopts a session that already exists at initialization, so state and callback are set
        // without waiting for a listener event.
        mCastSession = context.sessionManager?.currentCastSession
        mCastSession?.let { session ->
            // connected
            _castState.update { it.copy(castConnectionState = 4) }
            // Drops the callback from any earlier client before replacing it, so this instance is
            // not left registered on a stale client.
            remoteMediaClient?.unregisterCallback(this)
            remoteMediaClient = session.remoteMediaClient
            remoteMediaClient?.registerCallback(this)
        }
        // setupCastListener and deinit do nothing until this listener is assigned.
        mSessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, error: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                onApplicationConnected(session)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                // The reason code is only logged; the failure is then handled exactly like an
                // ended session.
                val code = castContext?.getCastReasonCodeForCastStatusCode(error)
                Timber.e("Cast error code $code")
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                onApplicationConnected(session)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                val code = castContext?.getCastReasonCodeForCastStatusCode(error)
                Timber.e("Cast error code $code")
                onApplicationDisconnected()
            }

            // Transitional events are ignored; state changes only when a session has started,
            // resumed, ended or failed.
            override fun onSessionStarting(session: CastSession) {
            }

            override fun onSessionEnding(session: CastSession) {
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
            }

            // Marks the state connected even when the session has no remote media client, in which
            // case the previous client reference is kept.
            private fun onApplicationConnected(castSession: CastSession) {
                // connected
                _castState.update { _castState.value.copy(castConnectionState = 4) }
                mCastSession = castSession
                mCastSession?.let {
                    val client = it.remoteMediaClient
                    client?.let {
                        remoteMediaClient = client
                        // The qualified this is needed because plain this here is the listener
                        // object, not the media client callback.
                        remoteMediaClient?.registerCallback(this@CastServiceImpl)
                    }
                }
            }

            private fun onApplicationDisconnected() {
                // not connected
                _castState.update { _castState.value.copy(castConnectionState = 2) }
                // Unregisters before clearing the reference, otherwise the old client would keep
                // calling onStatusUpdated and onMediaError.
                remoteMediaClient?.unregisterCallback(this@CastServiceImpl)
                remoteMediaClient = null
                mCastSession = null
            }
        }
        // Registration runs last so the listener already exists when it is added to the session
        // manager.
        setupCastListener()
    }

    override fun setupCastListener() {
        mSessionManagerListener?.let {
            castContext?.sessionManager?.addSessionManagerListener(
                it,
                CastSession::class.java
            )
        }
    }

    /**
     * Removes the listener added by setupCastListener; the listener object is kept, so a later
     * setupCastListener call can add it again.
     */
    override fun deinit() {
        mSessionManagerListener?.let {
            castContext?.sessionManager?.removeSessionManagerListener(
                it,
                CastSession::class.java
            )
        }
    }

    /**
     * Sets an absolute position in milliseconds; the state is updated even when no client is there
     * to receive the seek.
     */
    override fun updatePlaybackPositionTo(playbackPosition: Long) {
        Timber.d("Cast new playback position $playbackPosition")
        _castState.update { _castState.value.copy(castPlaybackPosition = playbackPosition) }
        remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(playbackPosition).build())
    }

    override fun updatePlaybackPositionBy(seekValue: Long) {
        Timber.d("Cast new playback position $seekValue")
        // Uses the receiver's estimated current position as the base, falling back to 0L when
        // there is no client.
        val startTime = remoteMediaClient?.approximateStreamPosition ?: 0L
        // Example: stream at 30000 ms and seekValue 10 gives 30000 + 10 * 1000 = 40000; seekValue
        // -5 gives 25000.
        val newPosition = startTime + (seekValue * SecondsToMilis)
        _castState.update { _castState.value.copy(castPlaybackPosition = newPosition) }
        remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(newPosition).build())
    }

    override fun updatePlayingStatus(isPlaying: Boolean) {
        _castState.update { _castState.value.copy(castPlayingStatus = isPlaying) }
        // When the receiver reports status, onStatusUpdated overwrites isPlaying with its actual
        // value.
        if (isPlaying) remoteMediaClient?.play() else remoteMediaClient?.pause()
    }

    override fun loadRemoteMedia(url: String?, isFromArticle: Boolean) {
        Timber.d("Cast load media from $url")
        // Position resets to 0L and a null url is stored as an empty string before the early
        // return, so state changes even when nothing is loaded.
        _castState.update { _castState.value.copy(castPlaybackPosition = 0L, castVideoUrl = url ?: "") }
        if (mCastSession == null || url == null) {
            return
        }

        // Article media is loaded as a live stream, everything else as buffered.
        val streamType = if (isFromArticle) {
            MediaInfo.STREAM_TYPE_LIVE
        } else {
            MediaInfo.STREAM_TYPE_BUFFERED
        }

        // Reads the position reset above, so each load autoplays from 0L.
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo(url, streamType))
                .setAutoplay(true)
                .setCurrentTime(_castState.value.castPlaybackPosition)
                .build()
        )
    }

    /**
     * Every load declares the same content type, whatever the url points to.
     */
    private fun buildMediaInfo(url: String, streamType: Int): MediaInfo {
        return MediaInfo.Builder(url)
            .setStreamType(streamType)
            .setContentType("application/x-mpegURL")
            .build()
    }

    override fun getCastButton(additionalOnClickAction: (() -> Unit)?) =
        SelriVikTopBar.TopBarIconData.Static.Cast {
            additionalOnClickAction?.invoke()
            // When connected, the controller dialog manages the current route; otherwise the
            // chooser lists routes filtered by the two control categories below.
            if (castState.value.castConnectionState.isCastConnected()) {
                val dialog = MediaRouteControllerDialog(it)
                dialog.show()
            } else {
                val dialog = MediaRouteChooserDialog(it)
                val mediaRouterSelector = MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.LIVE_AUDIO")
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                    .build()
                dialog.setRouteSelector(mediaRouterSelector)
                dialog.show()
            }
        }

    override fun onStatusUpdated() {
        super.onStatusUpdated()
        // The receiver's reported state replaces the value set in updatePlayingStatus; with no
        // client it becomes false.
        _castState.update { it.copy(castPlayingStatus = remoteMediaClient?.isPlaying == true) }
    }

    override fun onMediaError(mediaError: MediaError) {
        // Only logs the reason before the base handling; the state flow is not changed.
        Timber.e("Cast media error ${mediaError.reason}")

        super.onMediaError(mediaError)
    }
}
