/*
 * Hosts a full-screen ExoPlayer built from the video state stored under the intent's key, seeks to
 * the saved position for non-live video and starts playback. The view model is bound to the intent
 * first and then given the player, so it can hand playback back to the inline player. When the
 * subclass asks for it, picture-in-picture is entered on first creation, with one remote action
 * that broadcasts to a receiver that toggles playback. Back presses, shared close requests and
 * lifecycle callbacks all go through the view model before the activity finishes.
 */
package com.renrirex.player.video.fullscreenplayer

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.renrirex.cast.usecases.CastInitializerUseCase
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.player.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The request code and action string tie the window's remote-action PendingIntent to the receiver
 * registered in onCreate, and both must match for the toggle to arrive.
 */
private const val REQUEST_CODE_PIP_TOGGLE = 1001
private const val ACTION_PIP_TOGGLE_PLAYBACK =
    "com.renrirex.player.action.PIP_TOGGLE_PLAYBACK"

/**
 * Plays the inline video of the state holder under the intent's "key" full screen, or, as
 * [PipPlayerActivity], in a picture-in-picture window; closing hands the video back to the inline
 * player.
 */
@AndroidEntryPoint
open class PlayerActivity : Hilt_PlayerActivity() {
    @Inject
    lateinit var initCast: CastInitializerUseCase

    @Inject
    lateinit var pictureInPictureState: PictureInPictureState

    /**
     * PipPlayerActivity overrides this to true, which selects the picture-in-picture path in
     * onCreate, back handling and onDestroy.
     */
    protected open val startsInPictureInPicture: Boolean = false

    private val viewModel: VideoPlayerViewModel by viewModels()
    private lateinit var exoPlayer: ExoPlayer

    private val pipToggleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = viewModel.togglePlaybackFromPip()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_SelriVik_PipPlayer)
        super.onCreate(savedInstanceState)
        viewModel.passesPlayerToInline = startsInPictureInPicture
        viewModel.bindFullscreenSession(intent)
        val state = viewModel.playerStateHolderPool.get(holderKeyFromIntent(intent)).peekVideoPlayerState()
        exoPlayer = ExoPlayer.Builder(this).build().apply {
            setMediaItem(MediaItem.fromUri(state.videoUri))
            // Live streams are not seeked, so they start wherever the player places them by
            // default.
            if (!state.isLiveStream) seekTo(state.playbackPosition)
            playWhenReady = true
            prepare()
        }
        viewModel.attachFullscreenExo(exoPlayer)
        setContentView(PlayerView(this).apply { player = exoPlayer })
        // Because the receiver is not exported, only broadcasts from this app, such as the
        // window's PendingIntent, reach the toggle receiver.
        ContextCompat.registerReceiver(this, pipToggleReceiver, IntentFilter(ACTION_PIP_TOGGLE_PLAYBACK), ContextCompat.RECEIVER_NOT_EXPORTED)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.handOffToInlinePlayer()
                // Back from the picture-in-picture player returns to the screen that opened it on
                // leave, else to the live page; there the inline player takes this player over.
                if (startsInPictureInPicture && !viewModel.reopenSourceScreen()) pictureInPictureState.requestReturnToLive()
                finish()
            }
        })
        // Each close request from the shared state stops playback through the view model and
        // finishes the activity in either mode, and collection ends with the lifecycle scope.
        lifecycleScope.launch {
            pictureInPictureState.closeRequests.collect {
                viewModel.stopForPictureInPictureClose()
                finish()
            }
        }
        // A null saved state means this is the first creation, so recreation does not start the
        // service or enter the window again.
        if (startsInPictureInPicture && savedInstanceState == null) {
            // Watches for the app's task being swiped away while the window is open.
            runCatching { startService(Intent(this, PipTaskRemovalService::class.java)) }
            // runCatching swallows any exception from entering the window, which leaves the
            // activity full screen.
            runCatching { enterPictureInPictureMode(pictureInPictureParams()) }
        }
    }

    private fun pictureInPictureParams(): PictureInPictureParams {
        val toggle = PendingIntent.getBroadcast(
            this, REQUEST_CODE_PIP_TOGGLE, Intent(ACTION_PIP_TOGGLE_PLAYBACK).setPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE,
        )
        val label = getString(R.string.player_pip_toggle)
        val icon = Icon.createWithResource(this, com.renrirex.resources.R.drawable.ic_player_pause)
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setActions(listOf(RemoteAction(icon, label, label, toggle)))
        @Suppress("DEPRECATION")
        (intent.getParcelableExtra("pipSourceRect") as? Rect)?.let(builder::setSourceRectHint)
        return builder.build()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.setPictureInPictureMode(intent, isInPictureInPictureMode)
        pictureInPictureState.setActive(isInPictureInPictureMode)
        // On leaving the window, the resume mark is skipped below API 26 and while finishing, and
        // the placeholder frame is cleared in every case.
        if (!isInPictureInPictureMode) {
            // Expanded from the window: playback comes back where it was when the window opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isFinishing) {
                viewModel.markPendingResumeAfterPipExpandIfActivityStillAlive()
            }
            viewModel.clearPipPlaceholderFrame()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onFullscreenActivityResumed(isFinishing)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onFullscreenActivityStop(isFinishing, isChangingConfigurations, intent)
    }

    override fun onDestroy() {
        unregisterReceiver(pipToggleReceiver)
        viewModel.detachFullscreenExo(exoPlayer)
        // The player is released only if it was not passed on, so a passed-on player stays alive
        // for its new owner.
        if (!viewModel.isPlayerPassedOn(exoPlayer)) exoPlayer.release()
        // Resets the shared active flag even when no mode-change callback reported leaving the
        // window.
        if (startsInPictureInPicture) pictureInPictureState.setActive(false)
        super.onDestroy()
    }

    companion object {
        @Volatile
        private var finishWillHandOffToInline = false

        /** The state holder key the inline player put in the intent ("" when it had none). */
        @Suppress("DEPRECATION")
        fun holderKeyFromIntent(intent: Intent): Any = intent.extras?.get("key") ?: ""

        fun prepareFullscreenFinishWillHandOffToInlinePlayer() {
            finishWillHandOffToInline = true
        }

        /**
         * Returns the flag and clears it, so each prepare call is seen by one consume call: for
         * example, prepare, then consume gives true, and a second consume gives false.
         */
        fun consumeFullscreenFinishWillHandOffToInline(): Boolean =
            finishWillHandOffToInline.also { finishWillHandOffToInline = false }
    }
}
