package io.dravoza.dna.core

/**
 * Notified by QosModule when a buffering period closes before any playing period has closed.
 */
internal interface QosModulePlaybackListener {

    fun onPlaybackStarted()

}
