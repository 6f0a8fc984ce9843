package com.zendevia.ads.player.ima.internal

import com.zendevia.player.common.Playable

/** What the IMA ad page's player is told to do, in the order [ImaViewModel.dispatch] got them. */
internal sealed interface ImaAction

internal object InitializePlayer : ImaAction

internal data class PrepareVideo(val playable: Playable, val playWhenReady: Boolean) : ImaAction

internal object Play : ImaAction

internal object Pause : ImaAction

internal object Resume : ImaAction

internal class SeekToStart : ImaAction

internal object Release : ImaAction

internal data class CtaVisibilityChanged(val visible: Boolean) : ImaAction
