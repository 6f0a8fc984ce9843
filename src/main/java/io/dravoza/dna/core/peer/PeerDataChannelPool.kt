/*
 * Keeps the pool of WebRTC peer data channels for one local peer and carries all traffic between
 * them, the signaling connection and the PeerConnectionHandler. Outgoing offers start in
 * openDataChannel and incoming ones in onOfferReceived; SDP then flows through the signaling
 * callbacks, and each live channel sits in dataChannelPool keyed by its connection id. Protocol
 * messages and binary chunks are encoded into DataChannel buffers on send, and decoded by type in
 * onDataReceived before being handed to the handler. Channel timeouts are tallied into counters
 * that appendStatsAnalytics reports and zeroes. registerToSignaling must run before any offer or
 * answer is handled, because those paths read the lateinit p2PProtocol.
 */
package io.dravoza.dna.core.peer

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.ChunkPool
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.peer.signaling.SignalingConnection
import io.dravoza.dna.core.peer.signaling.SignalingConnectionFactory
import io.dravoza.dna.core.peer.signaling.SignalingListener
import io.dravoza.dna.core.utils.getAndReset
import io.dravoza.dna.core.utils.handleException
import io.dravoza.dna.core.utils.insert
import io.dravoza.dna.schemas.P2PProtocolMessages
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the listener for both its data channels and its signaling connection, so every
 * connection event comes back through this one object. When peerConnectionDetails is true, each
 * opened connection also gets a delayed stats read, bounded by peerConnectionDetailsTimeout.
 */
@DnaBean
class PeerDataChannelPool(private val peerConnectionHandler: PeerConnectionHandler,
                          private val signalingConnectionFactory: SignalingConnectionFactory,
                          private val binaryDataStore: BinaryDataStore,
                          private val errorAggregator: ErrorAggregator,
                          private val peerConnectionFactory: PeerConnectionFactory,
                          private val context: CoroutineContext,
                          private val chunkPool: ChunkPool,
                          private val peerConnectionDetails: Boolean,
                          private val peerConnectionDetailsDelay: Long,
                          private val peerConnectionDetailsTimeout: Long) : AnalyticsReporter, PeerDataChannelListener, SignalingListener, AutoCloseable {
    /**
     * Passed straight through with the same connection id, so the handler can resume sending once
     * a channel's buffer has drained.
     */
    override fun onBufferAmountLow(connectionId: String) {
        peerConnectionHandler.onBufferAmountLow(connectionId)
    }

    /**
     * Replaced only when registerToSignaling receives a different peerId. It stays null until
     * then, and every send through it is then skipped by the safe call.
     */
    private var signalingConnection: SignalingConnection? = null
    private var peerId: String? = null
    private lateinit var p2PProtocol: P2PProtocol
    /**
     * Connection timeout handed to every new offer or answer channel. It is only set when
     * registration opens a new signaling connection.
     */
    private var timeout: Long = 0
    /**
     * Parent of every coroutine this pool launches, so close() can cancel them together. Because
     * it is a SupervisorJob, one failing child does not cancel its siblings.
     */
    private val supervisor = SupervisorJob()
    /**
     * Live channels keyed by connection id. A channel leaves this map before it is closed, so late
     * callbacks for that id find nothing.
     */
    private val dataChannelPool = ConcurrentHashMap<String, PeerDataChannel>()
    /**
     * Remote peers whose incoming offer is still waiting on the handler's decision in a coroutine.
     * Adding the peer here blocks a second offer from the same peer in that window, before its
     * channel exists in the pool.
     */
    private val pendingRemotePeers = ConcurrentHashMap.newKeySet<String>()
    /**
     * Channels already removed from the pool whose close has not started yet. Whoever removes a
     * channel from this set first, the closing coroutine or close(), is the one that closes it, so
     * each channel is closed once.
     */
    private val closingChannels = ConcurrentHashMap.newKeySet<PeerDataChannel>()
    /**
     * Each new channel, offering or answering, draws the next number from here, starting at 1.
     */
    private val connectionNumberDispenser = IntDispenser(1)

    /**
     * Always replaces p2PProtocol, even when the peerId is unchanged. The signaling connection and
     * timeout change only for a new peerId: calling with "A" and then "A" again keeps the first
     * connection and the first timeout.
     */
    fun registerToSignaling(peerId: String, p2pProtocolVersion: String, p2pProtocolCompatibilityVersion: String, connectionTimeout: Int) {
        p2PProtocol = P2PProtocol(p2pProtocolVersion, p2pProtocolCompatibilityVersion)
        if (this.peerId == peerId) {
            return
        }

        Logger.debug(LogScope.SIGNALING) { "registerToSignaling -> peerId:$peerId protocolVersion:$p2pProtocolVersion compatibilityVersion:$p2pProtocolCompatibilityVersion timeout:$connectionTimeout" }
        // The previous signaling connection is closed before a new one is opened, so only one
        // connection delivers events to this listener.
        signalingConnection?.close()
        signalingConnection = signalingConnectionFactory.openConnection(this, peerId)
        this.peerId = peerId
        timeout = connectionTimeout.toLong()
    }

    /**
     * Returns false without creating anything when some pooled channel already targets
     * remotePeerId. Otherwise it builds an offering channel, stores it, and returns true.
     */
    fun openDataChannel(remotePeerId: String): Boolean {
        dataChannelPool.values.firstOrNull { it.remotePeerId == remotePeerId } ?: run {
            Logger.debug(LogScope.P2P) { "[CONNECTION] OfferPeerDataChannel creating -> remotePeerId:$remotePeerId" }
            OfferPeerDataChannel(
                    peerConnectionFactory,
                    context,
                    timeout,
                    this,
                    remotePeerId,
                    System.nanoTime().toString(),
                    connectionNumberDispenser.next()
            ).also {
                Logger.debug(LogScope.P2P) { "[CONNECTION] OfferPeerDataChannel created -> remotePeerId:$remotePeerId connectionId:${it.connectionId}" }
                dataChannelPool[it.connectionId] = it
            }
            return true
        }
        return false
    }

    private var lateMessage = AtomicInteger(0)
    @Volatile
    private var offerTimeout = 0
    @Volatile
    private var answerTimeout = 0
    private var offer = AtomicInteger(0)
    @Volatile
    private var timeoutLocalSdp = 0
    @Volatile
    private var timeoutRemoteSdp = 0
    @Volatile
    private var timeoutLocalSdpWithStun = 0
    @Volatile
    private var timeoutRemoteSdpWithStun = 0
    @Volatile
    private var unansweredOffer = 0
    @Volatile
    private var timeoutNewConnection = 0
    @Volatile
    private var timeoutCheckingConnection = 0
    @Volatile
    private var timeoutFailedConnection = 0
    @Volatile
    private var timeoutNewIce = 0
    @Volatile
    private var timeoutGatheringIce = 0
    @Volatile
    private var timeoutCompleteIce = 0

    /**
     * One little-endian buffer shared by every chunk and chunk-missed send. Its capacity is the
     * pool's chunk size plus 4 bytes, which fits the two Short fields read back in onDataReceived,
     * plus one more byte; with a chunk size of 16384 it holds 16389 bytes.
     */
    private val binaryBuffer: DataChannel.Buffer = DataChannel.Buffer(ByteBuffer.allocate(chunkPool.chunkSize + 4 + java.lang.Byte.BYTES).order(ByteOrder.LITTLE_ENDIAN), true)

    /**
     * Sets the position back to zero and returns the same buffer, so one encoded message can be
     * handed to several channels in turn.
     */
    private fun reset(buffer: DataChannel.Buffer) = buffer.also {
        it.data.position(0)
    }

    /**
     * Looks up the stored binary data and its chunk at chunkIndex, then writes it with requestId
     * and chunkIndex into the shared buffer. Returns false when the data id is unknown or a lookup
     * yields null, and otherwise returns the result of the send.
     */
    fun sendChunk(connectionId: String, requestId: Short, chunkIndex: Short, binaryDataId: String): Boolean {
        Logger.debug(LogScope.P2P) { "[DATA][UP] Send Chunk -> connectionId:$connectionId requestId:$requestId chunkIndex:$chunkIndex binaryDataId:$binaryDataId" }
        return binaryDataStore[binaryDataId]
                ?.chunks
                ?.get(chunkIndex.toInt())
                ?.let { sendData(connectionId, binaryBuffer.put(requestId, chunkIndex, it)) }
                ?: false
    }

    /**
     * Carries only requestId and chunkIndex, so the peer can see that this chunk will not arrive.
     */
    fun sendChunkMissed(connectionId: String, requestId: Short, chunkIndex: Short): Boolean {
        Logger.debug(LogScope.P2P) { "[DATA][UP] Send ChunkMissed -> connectionId:$connectionId requestId:$requestId chunkIndex:$chunkIndex" }
        return sendData(connectionId, binaryBuffer.putChunkMissed(requestId, chunkIndex))
    }

    /**
     * Encodes the peer's description and its protocol version in serialized form. The send result
     * is ignored, so a missing channel goes unnoticed here.
     */
    fun sendInfo(connectionId: String, platform: String, property: String, uaName: String, uaOs: String, analyticsToken: String, p2pProtocolVersion: Version) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Send INFO -> connectionId:$connectionId platform:android property:$property uaName:native uaOs:android analyticsToken:$analyticsToken p2pProtocolVersion:$p2pProtocolVersion" }
        sendData(connectionId, P2PProtocolMessages.Info.newBuilder()
                .setPlatform(platform)
                .setProperty(property)
                .setUaName(uaName)
                .setUaOs(uaOs)
                .setAnalyticsToken(analyticsToken)
                .setP2PProtocolVersion(p2pProtocolVersion.serialized)
                .toBuffer()
        )
    }

    /**
     * Answers one peer. The segment fields are nested inside SegmentInfo, while isPushed sits on
     * the outer message.
     */
    fun sendHasSegmentRequestAnswer(connectionId: String, track: Long, segment: Long, size: Int, hash: Int, isTrusted: Boolean, isPushed: Boolean) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Send HAS_SEGMENT_ANSWER -> connectionId:$connectionId track:$track segment:$segment size:$size hash:$hash isTrusted:$isTrusted isPushed:$isPushed" }
        sendData(connectionId, P2PProtocolMessages.HasSegmentAnswer.newBuilder()
                .setSegmentInfo(P2PProtocolMessages.SegmentInfo.newBuilder()
                        .setTrack(track)
                        .setSegment(segment)
                        .setSize(size)
                        .setHash(hash)
                        .setIsTrusted(isTrusted)
                        .build())
                .setIsPushed(isPushed)
                .toBuffer()
        )
    }

    /**
     * Asks one peer for chunks of a segment. The batch is passed as a string exactly as the caller
     * gives it.
     */
    fun sendChunkRequest(connectionId: String, track: Long, segment: Long, requestId: Int, chunkBatch: String, isSafe: Boolean) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Send CHUNKS_REQUEST -> connectionId:$connectionId track:$track segment:$segment requestId:$requestId chunkBatch:$chunkBatch isSafe:$isSafe" }
        sendData(connectionId, P2PProtocolMessages.ChunksRequest.newBuilder()
                .setTrack(track)
                .setSegment(segment)
                .setRequestId(requestId)
                .setChunkBatch(chunkBatch)
                .setIsSafe(isSafe)
                .toBuffer()
        )
    }

    /**
     * Sent to a single connection. Only the track is carried.
     */
    fun sendHeartbeat(connectionId: String, track: Long) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Send HEARTBEAT -> track:$track" }
        sendData(connectionId, P2PProtocolMessages.Heartbeat.newBuilder()
                .setTrack(track)
                .toBuffer()
        )
    }

    /**
     * Single-peer form of the broadcast request below, with the same fields.
     */
    fun sendHasSegmentRequest(connectionId: String, track: Long, segment: Long) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Send HAS_SEGMENT_REQUEST -> track:$track" }
        sendData(connectionId, P2PProtocolMessages.HasSegmentRequest.newBuilder()
                .setTrack(track)
                .setSegment(segment)
                .toBuffer()
        )
    }

    /**
     * Goes through the buffer-only sendData overload, so the same buffer is sent to every pooled
     * channel.
     */
    fun broadcastHasSegmentRequest(track: Long, segment: Long) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Broadcast HAS_SEGMENT_REQUEST -> track:$track segment:$segment" }
        sendData(P2PProtocolMessages.HasSegmentRequest.newBuilder()
                .setTrack(track)
                .setSegment(segment)
                .toBuffer()
        )
    }

    /**
     * Broadcast form of sendHasSegmentRequestAnswer, with the same message layout.
     */
    fun broadcastHasRequestAnswer(track: Long, segment: Long, size: Int, hash: Int, isTrusted: Boolean, isPushed: Boolean) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Broadcast HAS_SEGMENT_ANSWER -> track:$track segment:$segment size:$size hash:$hash isTrusted:$isTrusted isPushed:$isPushed" }
        sendData(P2PProtocolMessages.HasSegmentAnswer.newBuilder()
                .setSegmentInfo(P2PProtocolMessages.SegmentInfo.newBuilder()
                        .setTrack(track)
                        .setSegment(segment)
                        .setSize(size)
                        .setHash(hash)
                        .setIsTrusted(isTrusted)
                        .build())
                .setIsPushed(isPushed)
                .toBuffer())
    }

    /**
     * Broadcast to every pooled channel. A failure on one channel is reported and does not stop
     * the rest.
     */
    fun broadcastHeartBeat(track: Long) {
        Logger.debug(LogScope.P2P) { "[MESSAGE][UP] Broadcast HEARTBEAT -> track:$track" }
        sendData(P2PProtocolMessages.Heartbeat.newBuilder()
                .setTrack(track)
                .toBuffer()
        )
    }

    /**
     * Returns 0 when the connection id is not in the pool, for example after the channel was
     * closed.
     */
    fun getBufferedAmount(connectionId: String) = dataChannelPool[connectionId]?.bufferedAmount
            ?: 0L

    /**
     * The outer try catches failures in reading the message type. Each branch has its own try, so
     * decoding errors are reported with the message kind they belong to.
     */
    override fun onDataReceived(connectionId: String, isText: Boolean, byteBuffer: java.nio.ByteBuffer) {
        try {
            val messageType = byteBuffer.getMessageType()

            when (messageType) {
                P2PProtocolMessages.MessageType.CHUNK -> {
                    try {
                        // Chunk headers are read little-endian, the byte order the sending side
                        // sets on its chunk buffer.
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val requestId = byteBuffer.short
                        val chunkIndex = byteBuffer.short

                        // The bytes left after the two header shorts are copied into a pooled
                        // buffer. flip() then sets its limit to the payload length, so 1000
                        // remaining bytes give a limit of 1000.
                        val buffer = chunkPool.borrow().also {
                            it.put(byteBuffer)
                            it.flip()
                        }

                        // The chunk is stored as a one-chunk BinaryData, and the handler gets only
                        // the store id plus header fields, not the buffer.
                        BinaryData(chunks = arrayOf(buffer), size = buffer.limit()).also { binaryData ->
                            val binaryDataId = binaryDataStore.add(binaryData)
                            Logger.debug(LogScope.P2P) { "[DATA][DOWN] Chunk -> connectionId:$connectionId requestId:$requestId chunkIndex:$chunkIndex $binaryData" }
                            peerConnectionHandler.onChunk(connectionId, binaryDataId, requestId, chunkIndex, 4, buffer.limit())
                        }

                    } catch (e: Exception) {
                        // Buffer capacity, position and remaining bytes go into the error, which
                        // shows where header or payload parsing stopped.
                        errorAggregator.error(ChunkDeserializationException("WebRTC Buffer => capacity:${byteBuffer.capacity()} position:${byteBuffer.position()} remaining:${byteBuffer.remaining()} \n", e))
                    }
                }
                P2PProtocolMessages.MessageType.CHUNK_MISSED -> {
                    try {
                        // Same header layout as CHUNK, but there is no payload to copy.
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        val requestId = byteBuffer.short
                        val chunkIndex = byteBuffer.short
                        Logger.debug(LogScope.P2P) { "[DATA][DOWN] CHUNK_MISSED -> connectionId:$connectionId requestId:$requestId chunkIndex:$chunkIndex" }
                        peerConnectionHandler.onChunkMissed(connectionId, requestId, chunkIndex)
                    } catch (e: Exception) {
                        errorAggregator.error(ChunkDeserializationException("WebRTC Buffer => capacity:${byteBuffer.capacity()} position:${byteBuffer.position()} remaining:${byteBuffer.remaining()} \n", e))
                    }
                }
                P2PProtocolMessages.MessageType.INFO -> {
                    try {
                        byteBuffer.asInfo().let {
                            Logger.debug(LogScope.P2P) { "[MESSAGE][DOWN] INFO connectionId:$connectionId platform:${it.platform} property:${it.property} uaName:${it.uaName} uaOs:${it.uaOs} analyticsToken:${it.analyticsToken} p2PProtocolVersion:${Version.from(it.p2PProtocolVersion)}" }
                            // Each decoded message goes to the handler together with the received
                            // buffer's capacity.
                            peerConnectionHandler.onInfoMessage(connectionId, it, byteBuffer.capacity())
                        }
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize INFO message", null, e))
                    }
                }
                P2PProtocolMessages.MessageType.HAS_SEGMENT_REQUEST -> {
                    try {
                        byteBuffer.asHasSegmentRequest().let {
                            Logger.debug(LogScope.P2P) { "[MESSAGE][DOWN] HAS_SEGMENT_REQUEST connectionId:$connectionId track:${it.track} segment:${it.segment}" }
                            peerConnectionHandler.onHasSegmentRequestMessage(connectionId, it, byteBuffer.capacity())
                        }
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize HAS_SEGMENT_REQUEST message", null, e))
                    }
                }
                P2PProtocolMessages.MessageType.HAS_SEGMENT_ANSWER -> {
                    try {
                        byteBuffer.asHasSegmentAnswer().let {
                            Logger.debug(LogScope.P2P) { "[MESSAGE][DOWN] HAS_SEGMENT_ANSWER connectionId:$connectionId track:${it.segmentInfo.track} segment:${it.segmentInfo.segment} size:${it.segmentInfo.size} hash:${it.segmentInfo.hash} isTrusted:${it.segmentInfo.isTrusted} isPushed:${it.isPushed}" }
                            peerConnectionHandler.onHasSegmentRequestAnswerMessage(connectionId, it, byteBuffer.capacity())
                        }
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize HAS_SEGMENT_ANSWER message", null, e))
                    }
                }
                P2PProtocolMessages.MessageType.CHUNKS_REQUEST -> {
                    try {
                        byteBuffer.asChunksRequest().let {
                            Logger.debug(LogScope.P2P) { "[MESSAGE][DOWN] CHUNKS_REQUEST connectionId:$connectionId track:${it.track} segment:${it.segment} requestId:${it.requestId} chunkBatch:${it.chunkBatch} isSafe:${it.isSafe}" }
                            peerConnectionHandler.onChunkRequestMessage(connectionId, it, byteBuffer.capacity())
                        }
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize CHUNKS_REQUEST message", null, e))
                    }
                }
                P2PProtocolMessages.MessageType.HEARTBEAT -> {
                    try {
                        byteBuffer.asHeartbeat().let {
                            Logger.debug(LogScope.P2P) { "[MESSAGE][DOWN] HEARTBEAT connectionId:$connectionId track:${it.track}" }
                            peerConnectionHandler.onHeartbeatMessage(connectionId, it, byteBuffer.capacity())
                        }
                    } catch (e: Exception) {
                        errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize HEARTBEAT message", null, e))
                    }
                }
                else -> {
                    Logger.debug(LogScope.P2P) { "[MESSAGE][DOWN] UNRECOGNIZED" }
                    errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize UNRECOGNIZED message"))
                }
            }
        } catch (e: Exception) {
            errorAggregator.error(P2PMessageDeserializationException("Impossible to deserialize message", null, e))
        }
    }

    /**
     * The handler hears about the open connection before any stats work begins. Stats are gathered
     * only when peerConnectionDetails is enabled.
     */
    override fun onChannelOpen(connectionId: String, remotePeerId: String, protocolVersion: Version, isInitiator: Boolean, openTime: Long) {
        Logger.debug(LogScope.P2P) { "[CONNECTION] PeerConnection opened -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion details:disabled" }
        peerConnectionHandler.onConnectionOpen(connectionId, remotePeerId, protocolVersion, isInitiator, openTime)

        if (peerConnectionDetails) {

            // stats are gathered after a delay, bounded by a timeout
            GlobalScope.launch(context + supervisor) {
                delay(peerConnectionDetailsDelay)
                try {
                    // If the channel left the pool during the delay, nothing is gathered or
                    // reported.
                    dataChannelPool[connectionId]?.let {
                        val details = withTimeout(peerConnectionDetailsTimeout) { it.details() }
                        Logger.debug(LogScope.P2P) { "[CONNECTION] PeerConnection stats gathered -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion details:$details" }
                        peerConnectionHandler.onGatheredStats(connectionId, details)
                    }
                } catch (e: Exception) {
                    // A failure or timeout while gathering stats removes the channel from the pool
                    // and closes it directly, then passes the exception to handleException.
                    Logger.error(LogScope.P2P, e) { "[CONNECTION] PeerConnection stats gathering failed -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion" }
                    dataChannelPool.remove(connectionId)?.close()
                    handleException(e)
                }
            }
        }
    }

    /**
     * Sends the local offer through signaling. Anything but true, including null when no signaling
     * connection exists, closes the channel and reports the connection as failed.
     */
    override fun onOfferReady(remotePeerId: String, connectionId: String, sessionDescription: String) {
        try {
            Logger.debug(LogScope.P2P) { "[CONNECTION] Offer ready -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            Logger.debug(LogScope.P2P) { "[CONNECTION] Local SDP -> $sessionDescription" }
            when (signalingConnection?.sendOffer(
                    remotePeerId = remotePeerId,
                    connectionId = connectionId,
                    protocolVersion = p2PProtocol.version,
                    sessionDescription = sessionDescription)) {
                true -> {
                }
                else -> {
                    Logger.debug(LogScope.P2P) { "[CONNECTION] Offer sent -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                    onChannelFailure(connectionId, remotePeerId)
                }
            }
        } catch (e: Exception) {
            errorAggregator.error(e)
            onChannelFailure(connectionId, remotePeerId)
        }
    }

    /**
     * Every incoming offer is counted for analytics before any checks run. The offer is then
     * refused in this order: no remote SDP, an incompatible protocol version, a connection id
     * already pooled, or a remote peer already pooled or pending.
     */
    override fun onOfferReceived(remotePeerId: String, connectionId: String, protocolVersion: Version, sessionDescription: String?) {
        offer.incrementAndGet()
        Logger.debug(LogScope.P2P) { "[CONNECTION] Offer received -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion" }
        Logger.debug(LogScope.P2P) { "[CONNECTION] Remote SDK -> $sessionDescription" }
        when (sessionDescription) {
            null -> {
                Logger.debug(LogScope.P2P) { "[CONNECTION] Offer refused no remote SDP -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                signalingConnection?.sendAnswer(
                        remotePeerId = remotePeerId,
                        connectionId = connectionId,
                        accepted = false,
                        protocolVersion = p2PProtocol.version,
                        localSessionDescription = null)
            }
            else -> {
                when (p2PProtocol.isNotCompatible(protocolVersion)) {
                    true -> {
                        Logger.debug(LogScope.P2P) { "[CONNECTION] Offer refused incompatible protocol version -> " +
                                "remotePeerId:$remotePeerId connectionId:$connectionId localProtocolVersion:${p2PProtocol.version} remoteProtocolVersion:$protocolVersion" }
                        signalingConnection?.sendAnswer(
                                remotePeerId = remotePeerId,
                                connectionId = connectionId,
                                accepted = false,
                                protocolVersion = p2PProtocol.version,
                                localSessionDescription = null)
                    }
                    else -> {
                        when {
                            dataChannelPool.containsKey(connectionId) -> {
                                Logger.debug(LogScope.P2P) { "[CONNECTION] Offer refused, duplicate connectionId -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                                signalingConnection?.sendAnswer(
                                        remotePeerId = remotePeerId,
                                        connectionId = connectionId,
                                        accepted = false,
                                        protocolVersion = p2PProtocol.version,
                                        localSessionDescription = null)
                            }
                            else -> when {
                                // Because || short-circuits, the peer is only added to
                                // pendingRemotePeers when no pooled channel targets it. add
                                // returning false means another offer from that peer is still
                                // being decided.
                                dataChannelPool.values.any { it.remotePeerId == remotePeerId } || !pendingRemotePeers.add(remotePeerId) -> {
                                    Logger.debug(LogScope.P2P) { "[CONNECTION] Offer refused, duplicate remotePeerId -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                                    signalingConnection?.sendAnswer(
                                            remotePeerId = remotePeerId,
                                            connectionId = connectionId,
                                            accepted = false,
                                            protocolVersion = p2PProtocol.version,
                                            localSessionDescription = null)
                                }
                                else -> {
                                    // The handler's decision runs in a coroutine. The finally
                                    // block always clears the pending mark, whether the offer was
                                    // accepted, refused, or threw.
                                    GlobalScope.launch(context + supervisor) {
                                        try {
                                            when (peerConnectionHandler.onOfferReceived(remotePeerId)) {
                                                true -> {
                                                    Logger.debug(LogScope.P2P) { "[CONNECTION] AnswerPeerConnection created -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                                                    // sessionDescription is non-null here because the
                                                    // null case was answered earlier. The version given
                                                    // to the channel comes from matchingVersion on the
                                                    // remote version.
                                                    dataChannelPool[connectionId] = AnswerPeerDataChannel(
                                                            protocolVersion = p2PProtocol.matchingVersion(protocolVersion),
                                                            peerConnectionFactory = peerConnectionFactory,
                                                            remoteSessionDescription = sessionDescription!!,
                                                            context = context,
                                                            timeout = timeout,
                                                            peerDataChannelListener = this@PeerDataChannelPool,
                                                            remotePeerId = remotePeerId,
                                                            connectionId = connectionId,
                                                            bufferLimit = connectionNumberDispenser.next())
                                                }
                                                else -> {
                                                    Logger.debug(LogScope.P2P) { "[CONNECTION] Offer refused by the Peer-Agent -> remotePeerId:$remotePeerId connectionId:$connectionId" }
                                                    signalingConnection?.sendAnswer(
                                                            remotePeerId = remotePeerId,
                                                            connectionId = connectionId,
                                                            accepted = false,
                                                            protocolVersion = p2PProtocol.version,
                                                            localSessionDescription = null)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            errorAggregator.error(e)
                                            signalingConnection?.sendAnswer(
                                                    remotePeerId = remotePeerId,
                                                    connectionId = connectionId,
                                                    accepted = false,
                                                    protocolVersion = p2PProtocol.version,
                                                    localSessionDescription = null)
                                        } finally {
                                            pendingRemotePeers.remove(remotePeerId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The answering channel's SDP is sent with the accepted flag it chose. A send result other
     * than true closes it as failed.
     */
    override fun onAnswerReady(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String) {
        try {
            Logger.debug(LogScope.P2P) { "[CONNECTION] Answer ready -> remotePeerId:$remotePeerId connectionId:$connectionId accepted:$accepted" }
            Logger.debug(LogScope.P2P) { "[CONNECTION] Local SDP -> $sessionDescription" }
            when (signalingConnection?.sendAnswer(
                    remotePeerId = remotePeerId,
                    connectionId = connectionId,
                    accepted = accepted,
                    protocolVersion = protocolVersion,
                    localSessionDescription = sessionDescription)) {
                true -> {
                }
                else -> {
                    Logger.debug(LogScope.P2P) { "[CONNECTION] Answer sent -> remotePeerId:$remotePeerId connectionId:$connectionId accepted:$accepted" }
                    onChannelFailure(connectionId, remotePeerId)
                }
            }
        } catch (e: Exception) {
            errorAggregator.error(e)
            onChannelFailure(connectionId, remotePeerId)
        }
    }

    /**
     * An answer for an id that is not pooled counts as late. An accepted answer with SDP for an
     * offering channel completes the handshake, and any other case closes the channel and reports
     * the peer as declined.
     */
    override fun onAnswerReceived(remotePeerId: String, connectionId: String, accepted: Boolean, protocolVersion: Version, sessionDescription: String?) {
        try {
            Logger.debug(LogScope.P2P) { "[CONNECTION] Answer received -> remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion accepted:$accepted" }
            Logger.debug(LogScope.P2P) { "[CONNECTION] Remote SDP -> $sessionDescription" }
            when (val channel = dataChannelPool[connectionId]) {
                null -> {
                    Logger.debug(LogScope.P2P) { "[CONNECTION] Late Answer received -> remotePeerId:$remotePeerId connectionId:$connectionId accepted:$accepted" }
                    lateMessage.getAndIncrement()
                }
                else -> when {
                    accepted && sessionDescription != null && channel is OfferPeerDataChannel -> {
                        channel.onAnswer(sessionDescription, protocolVersion)
                    }
                    else -> {
                        closeDataChannel(connectionId)
                        peerConnectionHandler.onConnectionDeclined(remotePeerId)
                    }
                }
            }
        } catch (e: Exception) {
            errorAggregator.error(e)
            onChannelFailure(connectionId, remotePeerId)
        }
    }

    /**
     * Timeout stats are recorded while the channel is still in the pool, so closing it must come
     * second. The handler is told about the timeout even if either step throws.
     */
    override fun onChannelTimeout(connectionId: String, remotePeerId: String) {
        try {
            Logger.debug(LogScope.P2P) { "[CONNECTION][TIMEOUT] PeerConnection timeout -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            dataChannelPool[connectionId]?.let { onTimeout(it) }
            closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        } finally {
            peerConnectionHandler.onConnectionTimeout(remotePeerId)
        }
    }

    /**
     * The handler is notified by connection id in the finally block, so it runs even when closing
     * fails.
     */
    override fun onChannelDisconnect(connectionId: String, remotePeerId: String) {
        try {
            Logger.debug(LogScope.P2P) { "[CONNECTION] PeerConnection disconnected -> remotePeerId:$remotePeerId connectionId:$connectionId" }
            closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        } finally {
            peerConnectionHandler.onDisconnect(connectionId)
        }
    }

    /**
     * Shared by the send and answer error paths. Close errors are reported, and the handler still
     * learns the peer failed.
     */
    private fun onChannelFailure(connectionId: String, remotePeerId: String) {
        try {
            closeDataChannel(connectionId)
        } catch (e: Exception) {
            errorAggregator.error(e)
        } finally {
            peerConnectionHandler.onConnectionFailed(remotePeerId)
        }
    }

    /**
     * Synchronized with appendStatsAnalytics so that no increment falls between reading a counter
     * and zeroing it. Every timeout bumps the offer or answer count, each SDP flag that is set,
     * and at most one counter per signaling, ICE connection and ICE gathering state.
     */
    @Synchronized
    private fun onTimeout(channel: PeerDataChannel) {
        Logger.debug(LogScope.P2P) { "[CONNECTION][TIMEOUT] type:${channel::class.java.simpleName} connectionId:${channel.connectionId} remotePeerId:${channel.remotePeerId}" }
        when (channel) {
            is OfferPeerDataChannel -> offerTimeout++
            else -> answerTimeout++
        }

        if (channel.hasLocalDescription) timeoutLocalSdp++
        if (channel.hasRemoteDescription) timeoutRemoteSdp++
        if (channel.hasLocalDescriptionWithStun) timeoutLocalSdpWithStun++
        if (channel.hasRemoteDescriptionWithStun) timeoutRemoteSdpWithStun++

        when (channel.signalingState) {
            // Counts timeouts where the local offer was set but no answer was applied yet.
            PeerConnection.SignalingState.HAVE_LOCAL_OFFER -> unansweredOffer++
            else -> {
            }
        }
        when (channel.iceConnectionState) {
            PeerConnection.IceConnectionState.NEW -> timeoutNewConnection++
            PeerConnection.IceConnectionState.CHECKING -> timeoutCheckingConnection++
            PeerConnection.IceConnectionState.FAILED -> timeoutFailedConnection++
            else -> {
            }
        }
        when (channel.iceGatheringState) {
            PeerConnection.IceGatheringState.NEW -> timeoutNewIce++
            PeerConnection.IceGatheringState.GATHERING -> timeoutGatheringIce++
            PeerConnection.IceGatheringState.COMPLETE -> timeoutCompleteIce++
            else -> {
            }
        }
    }

    /**
     * Reports the counts gathered since the previous call and then zeroes them: three offer
     * timeouts are reported as 3 and start again from 0.
     */
    @Synchronized
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.insert("peers") {
            put("offerTimeout", offerTimeout)
            put("answerTimeout", answerTimeout)
            put("timeoutLocalSdp", timeoutLocalSdp)
            put("timeoutRemoteSdp", timeoutRemoteSdp)
            put("timeoutLocalSdpWithStun", timeoutLocalSdpWithStun)
            put("timeoutRemoteSdpWithStun", timeoutRemoteSdpWithStun)
            put("timeoutNewConnection", timeoutNewConnection)
            put("timeoutCheckingConnection", timeoutCheckingConnection)
            put("timeoutFailedConnection", timeoutFailedConnection)
            put("timeoutNewIce", timeoutNewIce)
            put("timeoutGatheringIce", timeoutGatheringIce)
            put("timeoutCompleteIce", timeoutCompleteIce)
            // These two AtomicInteger counters are read through getAndReset, while the @Volatile
            // counters are zeroed by the assignments below.
            put("lateMessage", lateMessage.getAndReset())
            put("offer", offer.getAndReset())
        }
        offerTimeout = 0
        answerTimeout = 0
        timeoutLocalSdp = 0
        timeoutRemoteSdp = 0
        timeoutLocalSdpWithStun = 0
        timeoutRemoteSdpWithStun = 0
        timeoutNewConnection = 0
        timeoutCheckingConnection = 0
        timeoutFailedConnection = 0
        timeoutNewIce = 0
        timeoutGatheringIce = 0
        timeoutCompleteIce = 0
    }

    /**
     * Ignores ids that are not pooled. Otherwise the channel is removed at once, so new sends and
     * lookups skip it, and the actual close runs later in a coroutine.
     */
    fun closeDataChannel(connectionId: String) {
        dataChannelPool.remove(connectionId)?.let { channel ->
            closingChannels.add(channel)
            GlobalScope.launch(context + supervisor) {
                // Skipped if close() has already taken the channel out of closingChannels and
                // closed it.
                if (closingChannels.remove(channel)) {
                    PeerDataChannelCloser(channel, this@PeerDataChannelPool, connectionId).closeChannel()
                }
            }
        }

    }

    /**
     * The supervisor is cancelled first, stopping launched stats, offer and closing coroutines,
     * and the signaling connection is closed next. Channels still waiting to close and pooled
     * channels are then closed, and the factory is disposed last, after its channels.
     */
    override fun close() {
        supervisor.cancel()
        signalingConnection?.close()
        closingChannels.forEach { channel ->
            if (closingChannels.remove(channel)) channel.close()
        }
        dataChannelPool.values.forEach { channel ->
            channel.close()
        }
        dataChannelPool.clear()
        peerConnectionFactory.dispose()
    }

    /**
     * Returns false for an unknown connection id. A send exception is reported as
     * WebRTCSendingException and also yields false.
     */
    private fun sendData(connectionId: String, buffer: DataChannel.Buffer) =
            try {
                dataChannelPool[connectionId]?.send(buffer) ?: false
            } catch (e: Exception) {
                errorAggregator.error(WebRTCSendingException(e))
                false
            }

    /**
     * The buffer's position is reset before each channel's send, so every channel receives the
     * message from its first byte.
     */
    private fun sendData(buffer: DataChannel.Buffer) {
        dataChannelPool.values.forEach {
            try {
                it.send(reset(buffer))
            } catch (e: Exception) {
                errorAggregator.error(WebRTCSendingException(e))
            }
        }
    }
}
