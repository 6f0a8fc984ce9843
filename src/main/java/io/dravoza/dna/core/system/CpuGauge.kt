package io.dravoza.dna.core.system

internal class CpuGauge(private val samplingCount: Int = 6) {

    private var counter = 0L
    private val gauge = Array(samplingCount, { Double.NaN })

    // Stores the sample in a ring buffer and returns the mean of the valid samples
    fun update(value: Double): Double {
        // NaN values neither fill a slot nor advance the counter. If all slots are NaN, the
        // average is NaN.
        if (!value.isNaN()) gauge[(counter++ % samplingCount).toInt()] = value
        return gauge.filter { !it.isNaN() }.average()
    }

}
