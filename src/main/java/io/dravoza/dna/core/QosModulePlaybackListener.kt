package io.dravoza.dna.core

/**
 * Notified by QosModule once, when the first playing period starts.
 */
internal interface QosModulePlaybackListener {

    fun onPlaybackStarted()

}
