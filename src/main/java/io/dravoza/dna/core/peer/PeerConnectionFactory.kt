/*
 * Wraps a WebRTC peer connection factory built once from the given settings. The constructor turns
 * each STUN URL into an ICE server and logs the configuration at debug level. It applies network,
 * monitor and encryption options only when enableOptions is set, then builds the underlying
 * factory. Each createPeerConnection call reuses that ICE server list and the TCP candidate
 * setting, and dispose releases the wrapped factory.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.log.LogBuilder
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import org.webrtc.PeerConnection

class PeerConnectionFactory(
        private val enableTcpIceCandidate: Boolean,
        stunServers: Array<String>,
        enableOptions: Boolean,
        networkIgnoreMask: Int,
        enableNetworkMonitor: Boolean,
        enableEncryption: Boolean
) {

    private val iceServers: List<PeerConnection.IceServer>
    private val peerConnectionFactory: org.webrtc.PeerConnectionFactory

    init {
        // Each string becomes one ICE server with no credentials.
        iceServers = stunServers
                .map {
                    PeerConnection.IceServer.builder(it).createIceServer()
                }
                .toList()

        val scopes = arrayOf(LogScope.P2P)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val logBuilder: LogBuilder = Logger.logBuilder
            val message = logBuilder.makeFullLog(level,
                    "[WEBRTC] enableOptions:$enableOptions " +
                    " networkIgnoreMask:$networkIgnoreMask" +
                    " enableNetworkMonitor:$enableNetworkMonitor" +
                    " enableEncryption:$enableEncryption" +
                    " enableTcpIceCandidate:$enableTcpIceCandidate" +
                    " stunServers:" +ArrayList(stunServers.toList()), null, scopes)
            Logger.sink.write(level, "[DNA]", message)
        }

        val builder = org.webrtc.PeerConnectionFactory.builder()
        // When this is false, the three option arguments are only logged and the builder keeps its
        // defaults.
        if (enableOptions) {
            val options = org.webrtc.PeerConnectionFactory.Options()
            options.networkIgnoreMask = networkIgnoreMask
            // Options express disabling, so the enable flags are inverted: enableEncryption = true
            // gives disableEncryption = false.
            options.disableNetworkMonitor = !enableNetworkMonitor
            options.disableEncryption = !enableEncryption

            builder.setOptions(options)

            val optionsScopes = arrayOf(LogScope.P2P)
            val optionsLevel = LogLevel.DEBUG
            if (Logger.shouldLog(optionsLevel)) {
                val message = Logger.logBuilder.makeFullLog(optionsLevel,
                        "[WEBRTC] networkIgnoreMask:${options.networkIgnoreMask} disableNetworkMonitor:${options.disableNetworkMonitor} disableEncryption:${options.disableEncryption}",
                        null, optionsScopes)
                Logger.sink.write(optionsLevel, "[DNA]", message)
            }

        }
        peerConnectionFactory = builder.createPeerConnectionFactory()
    }

    fun createPeerConnection(observer: PeerConnection.Observer): PeerConnection {
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        // Decides whether TCP ICE candidates are gathered alongside UDP ones.
        rtcConfig.tcpCandidatePolicy = if (enableTcpIceCandidate) PeerConnection.TcpCandidatePolicy.ENABLED else PeerConnection.TcpCandidatePolicy.DISABLED

        // A null result from WebRTC becomes a NullPointerException here instead of a nullable
        // return.
        return peerConnectionFactory.createPeerConnection(rtcConfig, observer)!!
    }

    fun dispose() {
        peerConnectionFactory.dispose()
    }
}
