package io.dravoza.dna.core.utils

/**
 * One step of a StaircaseSlidingWindow: value held from timestamp for duration milliseconds.
 */
internal class Record(val value: Double, var timestamp: Long, var duration: Long = 0)
