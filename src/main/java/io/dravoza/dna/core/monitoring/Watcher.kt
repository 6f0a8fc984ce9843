/*
 * A check that Watchdog polls each tick, which also contributes analytics.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.analytics.AnalyticsReporter

interface Watcher : AnalyticsReporter {
    fun watch(): ThreatLevel
}
