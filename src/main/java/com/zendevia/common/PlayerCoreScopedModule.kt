package com.zendevia.common

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.player.Player
import com.zendevia.player.player.internal.exo.DefaultExoPlayer
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl

/**
 * The players of a scope: each full-screen video page gets its own ExoPlayer-backed player, which
 * reports its starts to the scope's start-event state.
 */
val playerCoreScopedModule: DiModule
    get() = module {
        factoryProvide(Player::class.java, "REGULAR_EXO_PLAYER_QUALIFIER") {
            DefaultExoPlayer(ExoPlayer.Builder(get<Context>()).build(), null, get(), ProgressUpdateLooperImpl())
        }
    }
