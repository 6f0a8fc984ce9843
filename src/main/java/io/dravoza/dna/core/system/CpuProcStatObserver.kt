/*
 * Samples per-core CPU counters from /proc/stat on a polling loop and publishes a smoothed total
 * load. A coroutine started by start keeps one reader open and parses a baseline of per-core
 * metrics. On each tick it reads the lines again, subtracts the previous counters for each core,
 * turns each delta into a percentage and feeds the sum into a CpuGauge sliding window. The
 * window's output becomes usage. Calling close cancels the loop, and cancelling the loop closes
 * the reader.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.lineSequence
import io.dravoza.dna.core.utils.percentageOf
import io.dravoza.dna.core.utils.setAndGet
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@DnaBean
class CpuProcStatObserver(
    private val context: CoroutineContext,
    private val slidingWindowSize: Int,
    private val pollingDelay: Long,
    private val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
) : CpuObserver {

    /**
     * Null until start runs; calling start twice replaces the reference, so close cancels only the
     * latest job.
     */
    private var cpuObserverJob: Job? = null
    private val splitRegex = Regex(" +")

    /**
     * Written by the polling coroutine and read through usage from other threads.
     */
    private val _usage: AtomicReference<Double> = AtomicReference(0.0)
    override val usage: Double
        get() = _usage.get()

    override fun start() {
        cpuObserverJob = observer()
    }

    override fun isDeviceCompatible(): Boolean {
        return try {
            // Counts as compatible only if the file opens and yields at least one line; any
            // exception gives false.
            RandomAccessFile("/proc/stat", "r").use { it.readLine() != null }
        } catch (e: Exception) {
            false
        }
    }

    override fun close() {
        cpuObserverJob?.cancel()
    }

    private fun observer(): Job {
        return GlobalScope.launch(context) {
            val slidingWindow = CpuGauge(slidingWindowSize)
            val reader = RandomAccessFile("/proc/stat", "r")
            // Closes the reader when the job completes for any reason, including cancellation.
            coroutineContext[Job]?.invokeOnCompletion { reader.close() }
            val previousCoreMetrics = parseProcStatContent(reader.lineSequence()).toMutableList()

            while (isActive) {
                val instantCpuLoad: Double = try {
                    measureCpu(reader.lineSequence(), previousCoreMetrics)
                } catch (e: Exception) {
                    coroutineContext[CoroutineExceptionHandler]
                        ?.handleException(coroutineContext, e)
                    // A failed read feeds NaN into the window rather than skipping the tick.
                    Double.NaN
                }

                val cpuLoadInPercent = slidingWindow.update(instantCpuLoad)
                _usage.setAndGet(cpuLoadInPercent)

                delay(pollingDelay)
            }
        }
    }

    /**
     * Returns the sum of per-core percentages, not their average; cores whose percentage is NaN
     * are left out.
     */
    internal fun measureCpu(lines: Sequence<String>, previousCoreMetrics: MutableList<CoreMetrics>): Double {
        // A core missing from the current read keeps its previous metrics
        val coreMetrics = parseProcStatContent(lines) { previousCoreMetrics[it] }

        return coreMetrics.mapIndexed { i, latestCoreMetric ->
            val previousCoreMetric = previousCoreMetrics.set(i, latestCoreMetric)
            val result = latestCoreMetric - previousCoreMetric
            result.used.percentageOf(result.total)
        }.filter {
            !it.isNaN()
        }.sum()

    }

    internal fun parseProcStatContent(
        lines: Sequence<String>,
        block: (Int) -> CoreMetrics = { CoreMetrics() }
    ): Sequence<CoreMetrics> {
        // drop(1) skips the aggregate first line, and take limits scanning to availableProcessors
        // lines.
        val cpuLines = lines
            .drop(1)
            .take(availableProcessors)
            .filter { it.startsWith("cpu") }

        return (0 until availableProcessors)
            .asSequence()
            .map {
                // For each core index, the first line whose prefix is cpu plus that index wins;
                // the line sequence is scanned again for every index.
                cpuLines.mapNotNull { cpuLine ->
                    parseCoreLine(it, cpuLine)
                }.firstOrNull()
                    ?: block(it)
            }
    }

    internal fun parseCoreLine(i: Int, line: String): CoreMetrics? {
        if (!line.startsWith("cpu$i")) {
            return null
        }

        // Missing trailing columns are padded with zeros
        return line.split(splitRegex)
            .asSequence()
            .drop(1)
            .map { metric -> metric.toLongOrNull() ?: 0L }
            .toMutableList().apply {
                // Guarantees indices 0 to 9 exist; a line with 7 values gets steal, guest and
                // guestNice as 0, and non-numeric tokens also become 0.
                while (size < 10) {
                    add(0L)
                }
            }.run {
                CoreMetrics(
                    user = this[0],
                    nice = this[1],
                    system = this[2],
                    idle = this[3],
                    ioWait = this[4],
                    irq = this[5],
                    softIrq = this[6],
                    steal = this[7],
                    guest = this[8],
                    guestNice = this[9]
                )
            }
    }
}
