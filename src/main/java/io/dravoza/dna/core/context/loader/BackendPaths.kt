package io.dravoza.dna.core.context.loader

/**
 * Backend paths used by the loader.
 */
data class BackendPaths(
    /** Tracker path. */
    val trackerPath: String,
    /** Signaling path. */
    val signalingPath: String,
    /** Klara path. */
    val klaraPath: String,
)
