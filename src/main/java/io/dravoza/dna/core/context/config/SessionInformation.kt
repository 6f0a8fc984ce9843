/*
 * Carries per-session settings, with conf labels defaulting to UNDEFINED_CONF_LABEL and peer
 * credentials attached later through setPeerInfos.
 */
package io.dravoza.dna.core.context.config

data class SessionInformation(
    val dravozaKey: String,
    val property: String?,
    val bundleId: String,
    val proxyPort: Int,
    val media: Media,
    val qosType: String,
    var peerAgentConfLabel: String = UNDEFINED_CONF_LABEL,
    var sdkConfLabel: String = UNDEFINED_CONF_LABEL
) {
    /**
     * Reading this before setPeerInfos runs throws UninitializedPropertyAccessException; being
     * declared in the body, it is left out of equals, hashCode and copy.
     */
    lateinit var peerInfos: PeerIdNToken
        private set

    /**
     * Returns this so the call can be chained.
     */
    fun setPeerInfos(peerId: String, peerToken: String): SessionInformation {
        peerInfos = PeerIdNToken(peerId, peerToken)
        return this
    }
}
