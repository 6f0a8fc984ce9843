package com.zendevia.common

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.MUTE_ON_LAUNCH_QUALIFIER
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.internal.light.LightPlayerImpl
import com.zendevia.player.player.internal.exo.DefaultExoPlayer
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl
import com.zendevia.player.player.layout.FwPlayerView

/**
 * The players of a scope: each full-screen video page gets its own ExoPlayer-backed player, shown
 * in the page's player view, which reports its starts to the scope's start-event state.
 */
val playerCoreScopedModule: DiModule
    get() = module {
        factoryProvide(Player::class.java, "REGULAR_EXO_PLAYER_QUALIFIER") { parameters ->
            DefaultExoPlayer(ExoPlayer.Builder(get<Context>()).build(), null, get(), ProgressUpdateLooperImpl()).apply {
                // The page's player view, handed in by the orchestrator, shows this player's video.
                parameters.getOrNull<FwPlayerView>()?.let { setDisplay(it) {} }
            }
        }
        // The orchestrator's autoplay player: a MediaPlayer drawing on the view it is given.
        factoryProvide(LightPlayer::class.java) {
            LightPlayerImpl(
                get<Context>(),
                ProgressUpdateLooperImpl(),
                muteOnLaunch = GlobalDiScope.provide<Boolean>(createKey(MUTE_ON_LAUNCH_QUALIFIER, Boolean::class.javaObjectType)),
            )
        }
    }
