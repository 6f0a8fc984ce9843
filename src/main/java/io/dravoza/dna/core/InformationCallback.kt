/*
 * Callback receiving a State with download counters and seconds played.
 */
package io.dravoza.dna.core

interface InformationCallback {
    fun onInformation(state: State, downloadOnLastSecond: Long, downloadOnLastMinute: Long,
                      downloadSinceStart: Long, secondsPlayed: Int)
}
