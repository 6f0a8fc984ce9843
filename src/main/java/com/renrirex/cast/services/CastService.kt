/*
 * Declares the Cast operations callers use: SDK setup with listener registration and removal,
 * seek, play, pause and load commands, a StateFlow of the current cast state, and a top bar cast
 * button whose click can run an extra caller action first.
 */
package com.renrirex.cast.services

import com.renrirex.cast.state.CastState
import com.renrirex.uicomponents.SelriVikTopBar
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.flow.StateFlow

interface CastService {
    var mCastSession: CastSession?
    val castState: StateFlow<CastState>
    fun initializeSDK(context: CastContext)
    fun setupCastListener()
    fun deinit()
    fun updatePlaybackPositionTo(playbackPosition: Long)
    fun updatePlaybackPositionBy(seekValue: Long)
    fun updatePlayingStatus(isPlaying: Boolean)
    fun loadRemoteMedia(url: String?, isFromArticle: Boolean = false)
    fun getCastButton(additionalOnClickAction: (() -> Unit)? = null): SelriVikTopBar.TopBarIconData.Static.Cast
}
