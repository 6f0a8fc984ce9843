package io.dravoza.dna.core.http.bandwidth

/**
 * Weighted percentile over the latest samples: once the total weight passes maxWeight, the oldest
 * samples lose weight first.
 */
internal class SlidingPercentile(private val maxWeight: Int = DEFAULT_MAX_WEIGHT) {

    private class Sample(var weight: Int, val value: Float)

    private val samples = ArrayDeque<Sample>()
    private var totalWeight = 0

    fun addSample(weight: Int, value: Float) {
        samples.addLast(Sample(weight, value))
        totalWeight += weight
        while (totalWeight > maxWeight) {
            val oldest = samples.first()
            val excess = totalWeight - maxWeight
            if (oldest.weight <= excess) {
                totalWeight -= oldest.weight
                samples.removeFirst()
            } else {
                oldest.weight -= excess
                totalWeight -= excess
            }
        }
    }

    /**
     * The smallest value whose cumulative weight reaches percentile of the total; NaN without
     * samples.
     */
    fun getPercentile(percentile: Float): Float {
        val desired = percentile * totalWeight
        var accumulated = 0
        val sorted = samples.sortedBy { it.value }
        for (sample in sorted) {
            accumulated += sample.weight
            if (accumulated >= desired) return sample.value
        }
        return sorted.lastOrNull()?.value ?: Float.NaN
    }

    private companion object {
        const val DEFAULT_MAX_WEIGHT = 2000
    }
}
