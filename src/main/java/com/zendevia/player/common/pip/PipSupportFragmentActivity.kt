package com.zendevia.player.common.pip

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.internal.pip.PipController
import com.zendevia.player.common.pip.model.PipPlayer
import java.util.UUID
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * A player activity that can go into picture-in-picture: it is the active PiP player while it is
 * shown, enters PiP when the SDK asks, closes on a close request and reports its PiP state.
 */
abstract class PipSupportFragmentActivity : FragmentActivity(), PipPlayer, ScopeComponent {

    private val pipController: PipController
        get() = GlobalDiScope.provide(createKey("", PipController::class.java))

    /** Emits when the SDK asks the player to resume before it goes into PiP. */
    protected val resumePlayerEventFlow: SharedFlow<Boolean>
        get() = pipController.resumePlayerEventFlow

    /** Whether the activity was in PiP when it was last stopped. */
    protected var isInPIPModeWhenStop: Boolean = false
        private set

    private var savedProcessToken: String? = null

    /** The source rect hint of the PiP animation, filled into [rect]. */
    abstract fun setSourceRect(rect: Rect): Rect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedProcessToken = savedInstanceState?.getString(PROCESS_TOKEN_ARG)
        if (isRecreatedAfterProcessDeath()) return
        lifecycleScope.launch {
            pipController.enterPipEventFlow.collect { enterPip() }
        }
        lifecycleScope.launch {
            pipController.closePipEventFlow.collect { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        pipController.setActivePlayer(this)
    }

    override fun onStop() {
        isInPIPModeWhenStop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode
        super.onStop()
    }

    override fun onDestroy() {
        if (!isRecreatedAfterProcessDeath()) pipController.removeActivePlayer()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PROCESS_TOKEN_ARG, PROCESS_TOKEN)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipController.updateIsInPipMode(isInPictureInPictureMode)
    }

    /** True when Android restored this activity in a new process: the SDK's scopes are gone. */
    fun isRecreatedAfterProcessDeath(): Boolean = savedProcessToken != null && savedProcessToken != PROCESS_TOKEN

    private fun enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().setSourceRectHint(setSourceRect(Rect())).build()
            )
        }
    }

    private companion object {
        const val PROCESS_TOKEN_ARG = "pip_support_process_token"
        val PROCESS_TOKEN: String = UUID.randomUUID().toString()
    }
}
