package com.zendevia.player.common

import java.io.Serializable

/** A subtitle track of a playable: its key, language and WebVTT URL. */
data class Subtitle(
    val key: String,
    val locale: String,
    val url: String,
) : Serializable
