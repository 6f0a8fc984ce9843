/*
 * Told when the volume changes, with the new value as a float.
 */
package com.zendevia.player.listeners

fun interface VolumeListener {
    fun onVolumeChanged(volume: Float)
}
