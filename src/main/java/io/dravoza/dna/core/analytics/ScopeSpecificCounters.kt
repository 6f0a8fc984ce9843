package io.dravoza.dna.core.analytics

import java.util.concurrent.atomic.AtomicLong

/**
 * A grouping of scope specific counters.
 */
internal data class ScopeSpecificCounters(
    val cdnFallbackDownloaded: AtomicLong = AtomicLong()
)
