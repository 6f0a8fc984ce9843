package io.dravoza.dna.core.peer

internal class P2PProtocol(p2pProtocolVersion: String, p2pProtocolCompatibilityVersion: String) {

    val version: Version = Version.from(p2pProtocolVersion)
    private val compatibilityVersion: Version = Version.from(p2pProtocolCompatibilityVersion)

    /**
     * Picks the lower of the local and the given version, e.g. local 2.1 and peer 2.3 give 2.1.
     */
    fun matchingVersion(protocolVersion: Version): Version {
        return if (version < protocolVersion) version else protocolVersion
    }

    /**
     * Any version at or above the compatibility floor passes, including ones newer than ours.
     */
    fun isCompatible(protocolVersion: Version): Boolean {
        return protocolVersion >= compatibilityVersion
    }

    fun isNotCompatible(protocolVersion: Version): Boolean {
        return !isCompatible(protocolVersion)
    }
}
