/*
 * An image button that mirrors and toggles the player's mute state. init stores the playable and
 * callback, builds optional custom mute and unmute icons from the scope's PlayerUiOption, starts
 * muteToggleInit in the view tree's lifecycle scope with onMuteChanged as its update hook, and
 * installs a click listener. A click records the user's new mute choice in GlobalAudioManager,
 * toggles the audio state, then reports analytics, calls the optional callback and tracks a
 * visitor event. init must run before any click or mute update, because playable and uiState are
 * lateinit.
 */
package com.zendevia.player.common.widget.mute

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyInject
import com.zendevia.di.common.createKey
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.Playable
import com.zendevia.player.common.R
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.player.controller.PlayerMuteController
import kotlinx.coroutines.launch

internal class MuteToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs),
    ViewScopeComponent {

    /**
     * Injected under the "playId" qualifier and sent with each mute tracking event.
     */
    private val playId: String by lazyInject("playId")
    private val eventTracker: EventTracker by lazyInject()
    private val analyticsEventsMapper: AnalyticsEventsMapper by lazyInject()
    private val videoAnalystsReporter: VideoAnalystsReporter by lazyInject()

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    private lateinit var playable: Playable
    private lateinit var uiState: MuteToggleUiState
    private var onTrackingCallback: (() -> Unit)? = null

    /**
     * The talkback label names the action a tap will perform: while muted it reads as the unmute
     * button.
     */
    private fun onMuteChanged(isMuted: Boolean) {

        contentDescription = context.getString(
            if (isMuted) R.string.fw_player_common__talkback_playback_unmute_btn
            else R.string.fw_player_common__talkback_playback_mute_btn
        )

        val icon = if (isMuted) uiState.muteIcon else uiState.unmuteIcon

        val defaultIcon = if (isMuted) R.drawable.fw_player_common__ic_mute
        else R.drawable.fw_player_common__ic_unmute

        val defaultTint = ContextCompat.getColor(context, com.zendevia.uikit.R.color.fw__gnt_white)

        // A configured custom icon wins; otherwise the bundled default for the current state is
        // used.
        setImageResource(icon?.drawableRes ?: defaultIcon)

        // Custom icons get their own tint, or white if none is set; default icons have the filter
        // cleared so their own colors show.
        if (icon != null) {
            setColorFilter(icon.tintColor ?: defaultTint)
        } else {
            clearColorFilter()
        }
    }

    fun init(
        muteController: PlayerMuteController,
        playable: Playable,
        audioStateObservable: AudioStateObservable,
        onTrackingCallback: (() -> Unit)? = null
    ) {
        bindDiToViewLifecycle()
        this.playable = playable
        this.onTrackingCallback = onTrackingCallback
        scaleType = ImageView.ScaleType.FIT_CENTER
        // Fails with IllegalStateException when the scope provides no PlayerUiOption.
        val config = scope.provideOrNull(createKey("", PlayerUiOption::class.java), ParametersHolder())
            as PlayerUiOption? ?: error("No value found for type " + PlayerUiOption::class.java)

        uiState = MuteToggleUiState(
            muteIcon = config.muteButtonOption.muteIcon,
            unmuteIcon = config.muteButtonOption.unmuteIcon
        )

        // If no lifecycle owner is found, muteToggleInit is never started and nothing else reports
        // the failure.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            muteToggleInit(audioStateObservable, muteController, ::onMuteChanged)
        }

        setOnClickListener {
            // Read before toggling, so this is the pre-click state: muted true stores
            // userMuteState false, then tracks an unmute.
            val isMuted = audioStateObservable.isMuted

            val globalMuteManager = scope.provideOrNull(createKey("", GlobalAudioManager::class.java), ParametersHolder())
                as GlobalAudioManager? ?: error("No value found for type " + GlobalAudioManager::class.java)
            globalMuteManager.userMuteState = !isMuted
            audioStateObservable.toggleMute()
            handleCallbackAndTracking(isMuted, onTrackingCallback)
        }
    }

    private fun handleCallbackAndTracking(isMuted: Boolean, onTrackingCallback: (() -> Unit)?) {
        // Because isMuted is the state before the click, clicking while muted maps to
        // OnClickUnMute.
        val videoAnalyticsEventClass = if (isMuted) VideoAnalyticsEvent.OnClickUnMute::class else VideoAnalyticsEvent.OnClickMute::class
        val muteEvent = analyticsEventsMapper.mapVideoAnalyticsEvent(videoAnalyticsEventClass, playable)

        // When the mapper returns null, nothing is sent to the video analytics reporter.
        muteEvent?.let {
            videoAnalystsReporter.report(it)
        }

        onTrackingCallback?.invoke()

        // The last argument is the mute state after the click.
        eventTracker.track(
            TrackingEvent.VisitorEvent.OnVideoMute(
                playable,
                playId,
                !isMuted
            )
        )
    }
}
