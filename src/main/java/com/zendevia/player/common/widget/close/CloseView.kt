/*
 * Draws the player's close button from CloseViewModel's ui state and passes clicks on as actions
 * to the callbacks given to init. The view's own DI scope supplies the view model through
 * CloseViewModelFactory, which reads player options and story block collaborators from the
 * enclosing module and PiP collaborators from GlobalDiScope. init binds DI to the view's lifecycle
 * and renders once. It then subscribes to the playback source so the view model learns when
 * playback starts or stops, and collects the view model's actions on the view tree's lifecycle
 * scope. Each click goes to the view model first, and the view renders again right after.
 */
package com.zendevia.player.common.widget.close

import com.zendevia.livestream.LivestreamState
import com.zendevia.livestream.LivestreamStateListener
import com.zendevia.livestream.LivestreamStateObservable
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.error.FwErrorReporter
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.R
import com.zendevia.uikit.R as UikitR
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import kotlinx.coroutines.launch

/**
 * The player's close button. Outside a story block it closes the player, or puts it into PiP when
 * PiP is allowed; in a compact story block it opens the full-screen player.
 */
internal class CloseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs),
    ViewScopeComponent {

    /** The playback whose playing state the close view follows. */
    sealed class PlaybackSource {
        class Video(val player: Player) : PlaybackSource()
        class Livestream(val livestream: LivestreamStateObservable) : PlaybackSource()
    }

    override val view: View = this
    /**
     * Each view builds its own scope, and that scope's only entry is the factory for
     * CloseViewModel.
     */
    override val scope: DiScope = closeViewScope()

    private val viewModel: CloseViewModel by lazyViewModel()

    /**
     * Only Playing counts as playing; every other player state reports false.
     */
    private val stateListener = object : StateListener {
        override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
            viewModel.onPlayingStateChanged(state == PlayerState.Playing)
        }
    }

    /**
     * Only Streaming counts as playing; every other livestream state reports false.
     */
    private val livestreamStateListener = LivestreamStateListener { state, _ ->
        viewModel.onPlayingStateChanged(state == LivestreamState.Streaming)
    }

    fun init(
        onCloseClicked: () -> Unit,
        onFullscreenClicked: () -> Unit,
        onPipClicked: () -> Unit,
        playbackSource: PlaybackSource,
    ) {
        // This must run first, because the view model is resolved through the bound scope and the
        // next line already reads its state.
        bindDiToViewLifecycle()
        render(viewModel.getUiState())
        // Only one kind of listener is registered, depending on the kind of source.
        when (playbackSource) {
            is PlaybackSource.Video -> playbackSource.player.addPlayerStateListener(stateListener)
            is PlaybackSource.Livestream -> playbackSource.livestream.addLivestreamStateListener(livestreamStateListener)
        }
        // If the view has no lifecycle owner in its tree yet, this step is skipped, and actions
        // never reach the callbacks.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.uiActionFlow.collect { action ->
                when (action) {
                    CloseUiAction.OnCloseClicked -> onCloseClicked()
                    CloseUiAction.OnPipClicked -> onPipClicked()
                    CloseUiAction.OnFullscreenClicked -> onFullscreenClicked()
                }
            }
        }
        setOnClickListener {
            // The view model chooses the action, and the render that follows shows any state the
            // click changed.
            viewModel.onClicked()
            render(viewModel.getUiState())
        }
    }

    private fun render(uiState: CloseUiState) {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        visibility = if (uiState.hideIcon) View.INVISIBLE else View.VISIBLE
        // A host icon is taken for the close case or for the PiP/full-screen case; when the chosen
        // one is null, the built-in drawable below is used.
        val icon = if (uiState.shouldShowClose) uiState.closeIcon else uiState.fullscreenOrPipIcon
        val defaultIcon = when {
            uiState.shouldShowPip -> UikitR.drawable.fw_player_common__ic_pip
            uiState.shouldShowFullscreen -> UikitR.drawable.fw_player_common__ic_fullscreen
            else -> R.drawable.fw_player_common__ic_exit
        }
        setImageResource(icon?.drawableRes ?: defaultIcon)
        // A host icon's tint is applied as a color filter; otherwise any earlier filter is cleared
        // so an old tint does not carry over.
        icon?.tintColor?.let(::setColorFilter) ?: clearColorFilter()
        contentDescription = context.getString(
            when {
                // Same order as the icon: PiP first, then full screen, then close.
                uiState.shouldShowPip -> UikitR.string.fw_player_common__talkback_pip_btn
                uiState.shouldShowFullscreen -> UikitR.string.fw_player_common__talkback_fullscreen_btn
                else -> R.string.fw_player_common__talkback_playback_close_btn
            }
        )
    }
}

/** The close view's scope: its view model, built from the player's options and PiP state. */
private fun closeViewScope(): DiScope = scope {
    module {
        // The entry returns a ViewModelProvider.Factory tied to this module, so dependencies are
        // resolved when the view model is created, not when the scope is built.
        factories[createKey("", CloseViewModel::class.java)] = { _ -> CloseViewModelFactory(this) }
    }
}

private class CloseViewModelFactory(private val module: DiModule) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uiOption = module.provide<PlayerUiOption>()
        // The story block commander may be missing from the module; getOrNull then passes null
        // instead of failing.
        return CloseViewModel(
            pipObservable = GlobalDiScope.provide(createKey("", PipObservable::class.java)),
            storyBlockCompactStateProvider = module.provide(),
            pipCommander = GlobalDiScope.provide(createKey("", PipCommander::class.java)),
            logger = PlayerLogger("CloseView"),
            errorReporter = module.provide<FwErrorReporter>(),
            closeIcon = uiOption.closeButtonOption.icon,
            pipIcon = uiOption.pipButtonOption.icon,
            showFullScreenIconOnStoryBlock = module.provide("STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER"),
            storyBlockCommander = module.getOrNull<StoryBlockCommander>(),
        ) as T
    }
}
