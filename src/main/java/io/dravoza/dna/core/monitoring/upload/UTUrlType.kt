/*
 * Declaration order decides which polled url index maps to each key.
 */
package io.dravoza.dna.core.monitoring.upload

enum class UTUrlType {
    CONFIG,
    STATS
}
