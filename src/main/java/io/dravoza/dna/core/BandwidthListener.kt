/*
 * Callback that receives each bandwidth change as a bitrateKbs Long.
 */
package io.dravoza.dna.core

interface BandwidthListener {
    fun onBandwidthChange(bitrateKbs: Long)
}
