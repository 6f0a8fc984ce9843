/*
 * Dagger module that binds VideoPlayerStateHolder to VideoPlayerStateHolderImpl.
 */
package com.renrirex.player.api.di

import com.renrirex.player.video.state.VideoPlayerStateHolder
import com.renrirex.player.video.state.VideoPlayerStateHolderImpl

import dagger.Binds
import dagger.Module

@Module
interface PlayerStateHolderModule {
    @Binds
    fun bindVideoPlayerStateHolder(impl : VideoPlayerStateHolderImpl) : VideoPlayerStateHolder
}
