/*
 * Dagger module that binds the audio player state holder interface to its implementation.
 */
package com.renrirex.player.api.di

import com.renrirex.player.audio.state.AudioPlayerStateHolder
import com.renrirex.player.audio.state.AudioPlayerStateHolderImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface AudioStateHolderModule {
    @Binds
    @Singleton
    fun bindAudioPlayerStateHolder(impl : AudioPlayerStateHolderImpl) : AudioPlayerStateHolder
}
