package com.zendevia.player.common

import java.io.Serializable

/** Something that happens at a point of a playable's playback. */
class PlayableTrigger : Serializable
