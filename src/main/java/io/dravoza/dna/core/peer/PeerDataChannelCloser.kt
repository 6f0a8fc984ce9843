/*
 * Closes one peer data channel, first writing a DEBUG log line in the P2P scope that names its
 * remote peer and connection id.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

internal class PeerDataChannelCloser(private val dataChannel: PeerDataChannel, private val pool: PeerDataChannelPool, private val connectionId: String) {

    fun closeChannel() {
        val level = LogLevel.DEBUG
        // The log text is built only when DEBUG is enabled; the close below runs either way.
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "[CONNECTION] PeerConnection closed -> remotePeerId:${dataChannel.remotePeerId} connectionId:$connectionId", null, *arrayOf(LogScope.P2P))
            Logger.sink.write(level, "[DNA]", log)
        }
        dataChannel.close()
    }
}
