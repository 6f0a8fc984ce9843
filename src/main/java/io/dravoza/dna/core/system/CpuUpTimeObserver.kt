/*
 * Estimates CPU usage from the load average that the uptime command prints, spread over the
 * available processors. start runs a polling loop on GlobalScope, and each reading goes through a
 * CpuGauge into an atomic value read by usage. close cancels that loop. isDeviceCompatible tries
 * one measurement and treats NaN or an exception as incompatible.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.execute
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@DnaBean
class CpuUpTimeObserver(
    private val context: CoroutineContext,
    private val slidingWindowSize: Int,
    private val pollingDelay: Long,
    private val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
) : CpuObserver {
    private var cpuObserverJob: Job? = null
    private val _usage: AtomicReference<Double> = AtomicReference(0.0)
    override val usage: Double
        get() = _usage.get()

    override fun start() {
        cpuObserverJob = observer()
    }

    override fun isDeviceCompatible() = try {
        !measureCpuUsage().isNaN()
    } catch (e: Exception) {
        false
    }

    override fun close() {
        cpuObserverJob?.cancel()
    }

    private fun observer() = GlobalScope.launch(context) {
        val cpuGauge = CpuGauge(slidingWindowSize)
        while (isActive) {
            val rawCpuUsage = try {
                measureCpuUsage()
            } catch (e: Exception) {
                // Errors are passed to the context's handler, if present, and recorded as NaN
                // rather than ending the loop.
                coroutineContext[CoroutineExceptionHandler]?.handleException(
                    coroutineContext,
                    e
                )
                Double.NaN
            }
            val measuredCpu = cpuGauge.update(rawCpuUsage)
            _usage.set(measuredCpu)
            delay(pollingDelay)
        }
    }

    // Load average spread over the cores, as a percentage
    private fun measureCpuUsage(): Double {
        val loadAvg = execute(arrayOf("uptime")) { lines ->
            lines.parseUpTimeOutput()
        }
        // A load of 1.5 on 4 processors gives 1.5 * 100 / 4 = 37.5, and a load above the processor
        // count gives more than 100.
        return if (!loadAvg.isNaN()) (loadAvg * 100.0) / availableProcessors else Double.NaN
    }

    /**
     * Only the first output line is read, and empty output gives NaN.
     */
    internal fun Sequence<String>.parseUpTimeOutput() =
        firstOrNull()?.let { parseUpTimeLine(it) } ?: Double.NaN

    // Third value from the end of the line: the one-minute load average
    internal fun parseUpTimeLine(line: String) = line.split(':', ',')
        .reversed()
        .drop(2)
        .firstOrNull()
        ?.toDoubleOrNull()
}
