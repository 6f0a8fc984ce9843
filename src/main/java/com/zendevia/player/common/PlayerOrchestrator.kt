/*
 * Keeps pools of video and livestream players keyed by content id, tracks which one is current,
 * and turns player events into analytics reports. Players come from the DI scope and register this
 * object for progress, state and event callbacks. State callbacks then update the current id, move
 * the general observer to the new current player, and cache playback positions. Position resync is
 * a two-step mode: reSyncRequiresOnClose or syncPlayerPosition arms NeedsImmediateSync, and the
 * next Playing or Prepared event for a cached id seeks there. All state lives in plain hash maps
 * with no locking.
 */
package com.zendevia.player.common

import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.parametersOf
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.livestream.LivestreamPlayerFactoryResult
import com.zendevia.livestream.LivestreamState
import com.zendevia.livestream.LivestreamStateListener
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.lifecycle.PlaybackEventObserver
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.player.listeners.ImaAdListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.BasicPlayer
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView
import java.lang.ref.WeakReference

internal class PlayerOrchestrator(
    parentScopeId: String,
    private val livestreamPlayerFactory: LivestreamPlayerFactory,
    private val generalPlaybackEventObserver: PlaybackEventObserver? = null,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val analyticsEventsMapper: AnalyticsEventsMapper,
    private val videoAnalystsReporter: VideoAnalystsReporter,
) : StateListener, LivestreamStateListener, PlaybackEventObserver, ScopeComponent,
    ProgressListener {

    /**
     * The getNew*Player methods resolve players from this scope; init passes parentScopeId to
     * bindDi before any method can run.
     */
    override val scope: DiScope = EmptyScope()

    /**
     * Starts as Regular, which makes syncPlayerPosition and the resync seek do nothing; once
     * reSyncRequiresOnClose switches it, nothing in this class sets it back to Regular.
     */
    private var playerPositionSyncType: PlayerPositionSyncType =
        PlayerPositionSyncType.Regular

    // These contains the weak reference of players
    private val videoPlayerPool = HashMap<String, WeakReference<BasicPlayer>>()
    /**
     * Entries are weak, so a pooled player can be collected and lookups then yield null; no entry
     * is ever removed here.
     */
    private val livestreamPlayerPool = HashMap<String, WeakReference<LivestreamPlayer>>()

    /**
     * Empty until the first Playing event or Streaming livestream event, and may hold a livestream
     * id, in which case currentPlayer finds no video player.
     */
    private var _currentPlayerContentId: String = ""

    /**
     * Filled by Paused states, progress callbacks and syncPlayerPosition, and consumed by the next
     * Playing or Prepared event while a sync is pending.
     */
    private val latestPlayerPositions = HashMap<String, Long>()

    /**
     * @return the current active player if available
     */
    val currentPlayer: Player?
        get() = videoPlayerPool[_currentPlayerContentId]?.get() as? Player

    init {
        bindDi(parentScopeId)
    }

    override fun onPlayerEvent(
        state: PlayerState,
        playable: Playable,
        player: Player
    ) {
        // True only for a Playing event whose id differs from the current one, after the observer
        // left the old player.
        if (updateCurrentPlayerId(state, playable, player)) {
            // Player is changed, register the observer to the player
            setGeneralObserver()
        }

        when (state) {
            is PlayerState.Paused -> {
                // Returns before the removal at the end, so a paused position survives until a
                // resync uses it.
                latestPlayerPositions[playable.id] = state.currentPosition
                return
            }

            is PlayerState.Playing,
            is PlayerState.Prepared -> {
                // Example: the current id "a" is at 30000 ms and syncPlayerPosition stores a→30000
                // and arms the sync. A later Prepared for "a" seeks to 30000, switches to
                // NoNeedImmediateSync and removes a's entry.
                if (playerPositionSyncType !is PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync) {
                    return
                }
                if (!latestPlayerPositions.containsKey(playable.id)) {
                    return
                }
                val position = latestPlayerPositions[playable.id]

                // Seek to the position
                player.seekTo(position ?: 0)

                // Only the current content disarms the sync; a non-current player seeks but leaves
                // it pending for others.
                if (_currentPlayerContentId == playable.id) {
                    playerPositionSyncType =
                        PlayerPositionSyncType.ReSyncRequireOnClose.NoNeedImmediateSync
                }
            }

            is PlayerState.Ended -> {
                // No op
            }

            else -> return
        }
        // Reached only by Ended and by Playing or Prepared events that just seeked.
        latestPlayerPositions.remove(playable.id)
    }

    /**
     * Every event goes to the host app reporter; the video analytics reporter gets one only when
     * the mapper returns non-null.
     */
    override fun onPlayerEvent(playerEvent: PlayerEvent) {
        hostAppAnalyticsReporter.report(analyticsEventsMapper.map(playerEvent))
        analyticsEventsMapper.mapVideoAnalyticsEvent(playerEvent)?.let(
            videoAnalystsReporter::report
        )
    }

    /**
     * Does nothing when there is no general observer or the current weak reference is empty.
     */
    private fun setGeneralObserver() {
        generalPlaybackEventObserver?.let { playbackEventObserver ->
            currentPlayer?.registerObserver(playbackEventObserver)
        }
    }

    /**
     * Setup the player and register all the listeners.
     * @param player The player to setup
     */
    private fun setupPlayer(player: BasicPlayer, contentId: String) {
        // Replaces any earlier pool entry for the same contentId; all three listener roles are
        // this orchestrator.
        videoPlayerPool[contentId] = WeakReference(player)
        player.addProgressListener(this)
        player.addPlayerStateListener(this)
        player.registerObserver(this)
    }

    private fun updateCurrentPlayerId(
        state: PlayerState,
        playable: Playable,
        player: Player
    ): Boolean {
        if (state !is PlayerState.Playing) {
            return false
        }

        if (_currentPlayerContentId == playable.id) {
            // Same content again: refresh the weak reference to the player that reported, without
            // moving the observer.
            videoPlayerPool[_currentPlayerContentId] = WeakReference(player)
            return false
        }

        // The player is changed so that we need to deregister the old event observer
        if (_currentPlayerContentId.isNotEmpty()) {
            generalPlaybackEventObserver?.let {
                currentPlayer?.deregisterObserver(it)
            }
        }

        // Clear the position we cached for this player
        latestPlayerPositions.remove(_currentPlayerContentId)

        _currentPlayerContentId = playable.id
        videoPlayerPool[_currentPlayerContentId] = WeakReference(player)
        return true
    }

    /**
     * @return the factory result for a [LivestreamPlayer] of this stream; on success the player is added to the pool
     */
    suspend fun getLivestreamPlayer(
        streamableId: String,
        providerInfo: LivestreamProviderInfo,
        playbackUrl: String
    ): LivestreamPlayerFactoryResult {
        val result =
            livestreamPlayerFactory.getLivestreamPlayer(streamableId, providerInfo, playbackUrl)
        // Failure results are returned unchanged and the player is not pooled.
        if (result is LivestreamPlayerFactoryResult.Success) {
            livestreamPlayerPool[streamableId] =
                WeakReference(result.livestreamPlayer)
            result.livestreamPlayer.addLivestreamStateListener(this)
        }
        return result
    }

    /**
     * @return new [LightPlayer]
     */
    fun getNewAutoPlayPlayer(
        contentId: String
    ): LightPlayer {
        val parameters = ParametersHolder()
        // Unqualified key with no parameters; if the scope has no binding, error throws
        // IllegalStateException.
        val key = createKey("", LightPlayer::class.java)
        val player = scope.provideOrNull<Any>(key, parameters)
            ?: error("No value found for type ${LightPlayer::class.java}")
        return (player as LightPlayer).apply {
            setupPlayer(this, contentId)
        }
    }

    /**
     * @return new regular [Player]
     */
    fun getNewRegularPlayer(
        contentId: String,
        playerView: FwPlayerView
    ): Player {
        // The qualifier selects the regular binding, and the view is passed as its parameter.
        val parameters = parametersOf(DiParameter(playerView))
        val key = createKey("REGULAR_EXO_PLAYER_QUALIFIER", Player::class.java)
        val player = scope.provideOrNull<Any>(key, parameters)
            ?: error("No value found for type ${Player::class.java}")
        return (player as Player).apply {
            setupPlayer(this, contentId)
        }
    }

    /**
     * @return new [Player] whose ad tags play through the IMA ads loader, which tells [imaAdListener] its ad events
     */
    fun getNewAdsSupportedPlayer(
        contentId: String,
        imaAdListener: ImaAdListener,
        playerView: FwPlayerView
    ): Player {
        // View and ad listener are passed in this order for the ads-supported binding.
        val parameters = parametersOf(DiParameter(playerView), DiParameter(imaAdListener))
        val key = createKey("ADS_SUPPORTED_EXO_PLAYER_QUALIFIER", Player::class.java)
        val player = scope.provideOrNull<Any>(key, parameters)
            ?: error("No value found for type ${Player::class.java}")
        return (player as Player).apply {
            setupPlayer(this, contentId)
        }
    }

    override fun onLivestreamEvent(
        state: LivestreamState,
        livestreamId: String
    ) {
        when (state) {
            is LivestreamState.Streaming -> {
                // A streaming livestream takes over: the general observer leaves the video player
                // and currentPlayer reads null until a video plays again.
                generalPlaybackEventObserver?.let {
                    currentPlayer?.deregisterObserver(it)
                }
                _currentPlayerContentId = livestreamId
            }

            else -> {
                // No op
            }
        }
    }

    fun onPlayerEngagedEvent(playable: Playable) {
        hostAppAnalyticsReporter.report(analyticsEventsMapper.mapEngagedEvent(playable))
    }

    fun onPlayerVideoImpression(playable: Playable) {
        hostAppAnalyticsReporter.report(
            analyticsEventsMapper.mapImpressionEvent(playable)
        )
        videoAnalystsReporter.report(analyticsEventsMapper.mapVideoAnalyticsEvent(playable))
    }

    override fun onProgressChanged(progress: Progress) {
        // Stored under the current id whichever player reported, since every pooled player shares
        // this listener.
        latestPlayerPositions[_currentPlayerContentId] = progress.current
    }

    /**
     * Arms the sync without reading a position; the seek uses whatever Paused or progress
     * callbacks last cached.
     */
    fun reSyncRequiresOnClose() {
        playerPositionSyncType =
            PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync
    }

    fun syncPlayerPosition() {
        // Does nothing while in Regular mode.
        if (playerPositionSyncType !is PlayerPositionSyncType.ReSyncRequireOnClose) {
            return
        }
        playerPositionSyncType =
            PlayerPositionSyncType.ReSyncRequireOnClose.NeedsImmediateSync
        val player = currentPlayer
        // With no live current player the cached position is 0, so the next resync seeks to the
        // start.
        val latestPosition: Long = player?.currentPosition ?: 0L

        latestPlayerPositions[_currentPlayerContentId] = latestPosition
    }
}
