/*
 * Converts a text SDP into a compact protobuf Sdp message and back again. encode splits the SDP
 * into lines and matches each line against regexes for the ICE ufrag and password, the SHA-256
 * DTLS fingerprint and UDP candidates, gathering the results into one builder. It then rejects any
 * result that lacks a ufrag, password or fingerprint. decode refuses incomplete messages and
 * builds a data-channel SDP from fixed lines plus the stored fields. encodeIpAddress and
 * encodeFingerprint pack addresses and fingerprints into byte strings, and the decode helpers
 * unpack them, so their byte layouts must agree.
 */
package io.dravoza.dna.core.peer.signaling

import com.google.protobuf.ByteString
import io.dravoza.dna.core.utils.DefaultRandomService
import io.dravoza.dna.core.utils.RandomService
import io.dravoza.dna.core.utils.deleteLastChar
import io.dravoza.dna.core.utils.indexOfLast
import io.dravoza.dna.core.utils.putUnsignedByte
import io.dravoza.dna.core.utils.putUnsignedShort
import io.dravoza.dna.core.utils.unsignedByte
import io.dravoza.dna.core.utils.unsignedShort
import io.dravoza.dna.schemas.SignalingMessages
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.absoluteValue

/**
 * randomService supplies the per-call number that decode writes. allIceCandidates chooses which
 * candidate pattern is compiled, once per instance.
 */
class SdpEncoder(private val randomService: RandomService = DefaultRandomService, allIceCandidates: Boolean = true) {

    companion object {
        private const val IPV6_REGEX = ""
        private const val IPV4_REGEX = ""
        private const val PORT_REGEX = "([0-9]{1,5})"
        private const val ALL_ICE_CANDIDATE = ""
        private const val IPV4_ONLY_ICE_CANDIDATE = "^a=candidate:.* (?:udp|UDP) .* ([0-9]{1,3}(?:\\.[0-9]{1,3}){3}) ([0-9]{1,5}) typ ([a-zA-Z]+)(?: raddr ([0-9]{1,3}(?:\\.[0-9]{1,3}){3}) rport ([0-9]{1,5}))?.*(\\r)?"
        private const val IPV6_PART_COUNT = 8
        /**
         * 8 groups of 2 bytes make 16 address bytes, plus a 2-byte port, for 18. decodeIpAddress
         * tells IPv4 and IPv6 apart only by this size and IPV4_ENCODED_SIZE.
         */
        private const val IPV6_ENCODED_SIZE = 18

        private const val IPV4_PART_COUNT = 4
        /**
         * 4 address bytes plus a 2-byte port.
         */
        private const val IPV4_ENCODED_SIZE = 6
    }

    private val iceUfragRegex = Regex("^a=ice-ufrag:(.+)")
    private val icePwdRegex = Regex("")
    /**
     * Matches exactly 32 uppercase hex pairs separated by colons, which is 32 bytes. A fingerprint
     * written in lowercase hex does not match, so it is not stored.
     */
    private val fingerprintRegex = Regex("^a=fingerprint:sha-256 ([A-F0-9]{2}(?::[A-F0-9]{2}){31})")
    private val udpIceCandRegex = Regex(if (allIceCandidates) ALL_ICE_CANDIDATE else IPV4_ONLY_ICE_CANDIDATE)

    fun encode(rawSdp: String): SignalingMessages.Sdp {
        if (rawSdp.isNullOrBlank()) {
            throw SdpEncodingException("Trying to encode blank sdp")
        }
        // Exceptions thrown while parsing, such as NumberFormatException from toInt or a buffer
        // overflow, are wrapped together with the raw SDP.
        return try {
            rawSdp.replace("", "")
                    .split(Regex("\n"))
                    .filter { !it.isBlank() }
                    .fold(SignalingMessages.Sdp.newBuilder(), { sdpBuilder, attribute ->
                        fun readLine(regex: Regex, function: (MatchResult) -> SignalingMessages.Sdp.Builder?): SignalingMessages.Sdp.Builder? {
                            // The text is split into lines before matching, so a ^ anchor in a
                            // pattern refers to the start of each line.
                            val regexMatch = regex.find(attribute)
                            if (regexMatch != null && regexMatch.groups.isNotEmpty())
                                return function(regexMatch)
                            return null
                        }

                        // The Elvis chain stops at the first pattern that matches, because each
                        // setter returns a non-null builder. A line that matches no pattern leaves
                        // the builder unchanged. A repeated ufrag, password or fingerprint line
                        // overwrites the earlier value, while every matching candidate line is
                        // appended.
                        readLine(iceUfragRegex) { sdpBuilder.setIceUfrag(it.groupValues[1]) }
                        ?: readLine(icePwdRegex) { sdpBuilder.setIcePwd(it.groupValues[1]) }
                        ?: readLine(fingerprintRegex) { sdpBuilder.setDtlsFingerprint(encodeFingerprint(it.groupValues[1])) }
                        ?: readLine(udpIceCandRegex) {
                            val iceCandidate = buildIceCandidate {
                                globalAddress = encodeIpAddress(it.groupValues[1], it.groupValues[2])
                                code = sdpStringToIceCode(it.groupValues[3])
                                it.groups[4]?.let { m -> localAddress = encodeIpAddress(m.value, it.groupValues[5]) }
                                return@buildIceCandidate
                            }
                            sdpBuilder.addIceCandidates(iceCandidate)
                        }
                        ?: sdpBuilder
                    })
        } catch (e: Exception) {
            throw SdpEncodingException("Impossible to encode SDP for unknown reason", "raw:$rawSdp", e)
        }.let {
            // These checks run after the try/catch, so their specific messages are not wrapped as
            // an unknown failure.
            if (it.iceUfrag.isNullOrEmpty()) throw SdpEncodingException("Trying to encode invalid sdp, IceUfrag missing", "Invalid sdp: $rawSdp")
            if (it.icePwd.isNullOrEmpty()) throw SdpEncodingException("Trying to encode invalid sdp, IcePwd missing", "Invalid sdp: $rawSdp")
            if (it.dtlsFingerprint.isEmpty()) throw SdpEncodingException("Trying to encode invalid sdp, missing DtlsFingerPrint", "Invalid sdp: $rawSdp")
            return@let it.build()
        }
    }

    /**
     * Returns null instead of throwing when any required field is empty or when there are no
     * candidates.
     */
    fun decode(type: SignalingMessages.ConnectionMessage.Type, encodedSdp: SignalingMessages.Sdp): String? {
        if (encodedSdp.iceUfrag.isEmpty()) {
            return null
        }

        if (encodedSdp.icePwd.isEmpty()) {
            return null
        }

        if (encodedSdp.dtlsFingerprint.isEmpty()) {
            return null
        }

        if (encodedSdp.iceCandidatesCount == 0) {
            return null
        }

        return StringBuilder(300).apply {
            append("")
            append("")
            // A fresh value is drawn on every call, so decoding the same message twice gives
            // different text.
            append(randomService.nextInt().absoluteValue)
            append("")
            append("")
            append("")
            append("a=group:BUNDLE data\n")
            append("a=msid-semantic: WMS\n")
            append("")
            append("")

            // The index becomes the candidate foundation and index+1 its priority. For example,
            // the second candidate is written as foundation 1, priority 2. A candidate whose
            // global address is empty or has an unexpected size writes no candidate text, but the
            // newline below is still appended.
            encodedSdp.iceCandidatesList.forEachIndexed { index, candidate ->
                decodeIpAddress(candidate.globalAddress) { ipString, port ->
                    append("a=candidate:")
                            .append(index)
                            .append(" 1 udp ")
                            .append((index + 1))
                            .append(" ")
                            .append(ipString)
                            .append(" ")
                            .append(port)
                            .append("")
                            .append(iceCodeToSdpString(candidate.code))

                    // An empty local address makes decodeIpAddress return without calling its
                    // block, so no raddr/rport is written.
                    candidate.localAddress?.let { localAdd ->
                        decodeIpAddress(localAdd) { localIpString, localPort ->
                            append(" raddr ")
                                    .append(localIpString)
                                    .append(" rport ")
                                    .append(localPort)
                        }
                    }
                }

                append('\n')
            }

            append("a=ice-ufrag:").append(encodedSdp.iceUfrag).append('\n')
            append("").append(encodedSdp.icePwd).append('\n')
            append("a=fingerprint:sha-256 ").append(decodeFingerprint(encodedSdp.dtlsFingerprint)).append('\n')
            // OFFER maps to actpass, and every other type maps to active.
            append("a=setup:").append(
                    if (type == SignalingMessages.ConnectionMessage.Type.OFFER) "actpass" else "active"
            ).append('\n')
            append("a=mid:data\n")
            append("a=sctpmap:5000 webrtc-datachannel 1024\n")
        }.toString()
    }

    /**
     * Each colon-separated hex pair is parsed in base 16 into one byte, and the buffer is sized to
     * the number of parts so it is filled exactly. For example, "AB:01" gives the bytes 0xAB 0x01.
     * dropLastWhile discards empty parts left by a trailing colon.
     */
    private fun encodeFingerprint(s: String): ByteString {
        return s.split(":").dropLastWhile { it.isEmpty() }
                .let { parts ->
                    parts.fold(ByteBuffer.allocate(parts.size), { buffer, v ->
                        buffer.putUnsignedByte(v.toInt(16))
                    })
                }.also {
                    // Without this rewind, the position would sit at the end and copyFrom would
                    // copy no bytes.
                    it.rewind()
                }.let { ByteString.copyFrom(it) }
    }

    /**
     * Formats each byte in turn and then removes the final character with deleteLastChar. The
     * initial capacity of three characters per byte is only a sizing hint.
     */
    private fun decodeFingerprint(string: ByteString): String {
        return StringBuilder(3 * string.size()).apply {
            string.forEach { b ->
                append(String.format("", b))
            }
            deleteLastChar()
        }.toString()
    }

    /**
     * An address with no '.' is treated as IPv6 and must contain ':', otherwise
     * IllegalArgumentException is thrown with the address as its message. The output is the
     * big-endian address followed by a 2-byte port.
     */
    internal fun encodeIpAddress(ipAddress: String, port: String): ByteString {
        val ipBuffer = if (ipAddress.indexOf('.') < 0) {
            // Parsing IPV6
            if (ipAddress.indexOf(':') < 0) {
                throw IllegalArgumentException(ipAddress)
            }
            ipAddress.split(*charArrayOf())
                    .toMutableList()
                    .also {
                        // Removing one leading and one trailing empty part leaves a single empty
                        // part to mark the elided groups. For example, "::1" leaves ["", "1"].
                        if (it.isNotEmpty() && it[0].isEmpty()) {
                            it.removeAt(0)
                        }
                        if (it.isNotEmpty() && it[it.indexOfLast].isEmpty()) {
                            it.removeAt(it.indexOfLast)
                        }
                    }
                    .let { parts ->
                        parts.fold(ByteBuffer.allocate(IPV6_ENCODED_SIZE)
                                .order(ByteOrder.BIG_ENDIAN), { byteBuffer, s ->
                            if (s.isEmpty()) {
                                // An empty part stands for the zero groups elided by "::"
                                byteBuffer.position(byteBuffer.position() + (IPV6_PART_COUNT - parts.size + 1) * 2)
                                // For "fe80::1" the parts are [fe80, "", 1], so (8-3+1)=6 groups,
                                // or 12 bytes, are skipped. The skipped bytes stay zero because
                                // allocate zero-fills the buffer.
                                return@fold byteBuffer
                            }
                            return@fold byteBuffer.putUnsignedShort(s.toInt(16))
                        })
                    }
        } else {
            // Parsing IPV4
            ipAddress.split(*charArrayOf())
                    .fold(ByteBuffer.allocate(IPV4_ENCODED_SIZE)
                            .order(ByteOrder.BIG_ENDIAN),
                            { byteBuffer, s ->
                                byteBuffer.putUnsignedByte(s.toInt(10))
                            })
        }

        ipBuffer.putUnsignedShort(port.toInt())
        // The rewind makes copyFrom copy the whole buffer starting from byte 0.
        ipBuffer.rewind()

        return ByteString.copyFrom(ipBuffer)
    }

    /**
     * Calls block only when the encoded length is 6 or 18. Null, empty or other-sized input
     * produces no call.
     */
    internal fun decodeIpAddress(string: ByteString?, block: (ip: String, port: Int) -> Unit) {
        if (string == null || string.isEmpty()) {
            return
        }

        // Reads advance the position, so the address is consumed first and the port is read last,
        // matching the layout written by encodeIpAddress.
        val byteBuffer = string.asReadOnlyByteBuffer().order(ByteOrder.BIG_ENDIAN)
        val ipAddress = when (byteBuffer.capacity()) {
            IPV4_ENCODED_SIZE -> StringBuilder().run {
                repeat(IPV4_PART_COUNT) {
                    append(byteBuffer.unsignedByte()).append('.')
                }
                deleteLastChar()
                return@run this.toString()
            }
            IPV6_ENCODED_SIZE -> {
                StringBuilder().run {
                    repeat(IPV6_PART_COUNT) {
                        // Groups are printed in lowercase hex without :: compression. For example,
                        // fe80::1 decodes to fe80:0:0:0:0:0:0:1.
                        append(byteBuffer.unsignedShort().toString(16))
                                .append(':')
                    }
                    deleteLastChar()
                    return@run this.toString()
                }
            }
            else -> null
        }

        ipAddress?.let { ip ->
            block(ip, byteBuffer.unsignedShort())
        }
    }

    /**
     * Every code other than SRFLX is written as host.
     */
    private fun iceCodeToSdpString(code: SignalingMessages.IceCandidate.IceCode): String {
        return if (code == SignalingMessages.IceCandidate.IceCode.SRFLX) "" else "host"
    }

    /**
     * Any string that does not match the explicit case maps to HOST.
     */
    private fun sdpStringToIceCode(s: String): SignalingMessages.IceCandidate.IceCode {
        return when (s) {
            "" -> SignalingMessages.IceCandidate.IceCode.SRFLX
            else -> SignalingMessages.IceCandidate.IceCode.HOST
        }
    }

    /**
     * Applies the lambda to a new builder and returns the unbuilt builder, which addIceCandidates
     * accepts directly.
     */
    private fun buildIceCandidate(function: SignalingMessages.IceCandidate.Builder.() -> Unit): SignalingMessages.IceCandidate.Builder {
        return SignalingMessages.IceCandidate.newBuilder().apply(function)
    }
}
