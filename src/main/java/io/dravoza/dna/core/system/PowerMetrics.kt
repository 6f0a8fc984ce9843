package io.dravoza.dna.core.system

/**
 * Seconds spent plugged in and on battery since the previous report.
 */
internal data class PowerMetrics(val timeSpentPlugged: Long, val timeSpentUnplugged: Long)
