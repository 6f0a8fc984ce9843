package io.dravoza.dna.core.context.loader

/**
 * Activation rules: bypass flag, backend paths, customer properties, backend counts and peer credentials.
 */
data class ActivationRules(
    /** Whether activation is bypassed. */
    val bypassed: Boolean,
    /** Backend paths for the tracker, signaling and klara endpoints. */
    val backendPaths: BackendPaths,
    /** Customer-configured properties. */
    val customerProperties: CustomerProperties,
    /** Backend counts. */
    val backendCounts: BackendCounts,
    /** Peer identifier. */
    val peerId: String,
    /** Token associated with the peer. */
    val token: String,
)
