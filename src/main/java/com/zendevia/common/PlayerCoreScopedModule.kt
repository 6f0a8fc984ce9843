package com.zendevia.common

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.MUTE_ON_LAUNCH_QUALIFIER
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.listeners.ImaAdListener
import com.zendevia.player.player.internal.ima.ImaAdsLoaderWrapper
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
        // The IMA ad page's player: a media item's ad tag is played through the IMA ads loader,
        // shown over the page's player view, and its ad events reach the page's listener.
        factoryProvide(Player::class.java, "ADS_SUPPORTED_EXO_PLAYER_QUALIFIER") { parameters ->
            val playerView = parameters.getOrNull<FwPlayerView>() ?: error("No player view given")
            val adsLoader = ImaAdsLoaderWrapper(get<Context>(), parameters.getOrNull<ImaAdListener>()).getAdsLoader()
            val exoPlayer = ExoPlayer.Builder(get<Context>())
                .setMediaSourceFactory(
                    DefaultMediaSourceFactory(get<Context>())
                        .setLocalAdInsertionComponents({ adsLoader }, playerView.exoPlayerView)
                )
                .build()
            adsLoader.setPlayer(exoPlayer)
            DefaultExoPlayer(exoPlayer, null, get(), ProgressUpdateLooperImpl()).apply {
                setDisplay(playerView) {}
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
