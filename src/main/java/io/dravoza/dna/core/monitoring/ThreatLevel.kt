/*
 * Defines the four watcher threat levels, each with a lowercase display name.
 */
package io.dravoza.dna.core.monitoring

enum class ThreatLevel(val prettyName: String) {
    UNKNOWN("unknown"),
    LOW("low"),
    HIGH("high"),
    CRITICAL("critical")
}
