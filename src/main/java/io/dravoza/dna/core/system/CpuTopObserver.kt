/*
 * Measures this process's CPU share by running top through a shell and keeping only the line for
 * its own pid. start launches a loop on GlobalScope in the given context. Each pass measures,
 * passes the reading to a CpuGauge built with slidingWindowSize, stores the result atomically for
 * usage, and waits pollingDelay. close cancels that loop. isDeviceCompatible runs one measurement
 * directly, outside the loop.
 */
package io.dravoza.dna.core.system

import android.os.Process
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.execute
import io.dravoza.dna.core.utils.setAndGet
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@DnaBean
class CpuTopObserver(
    private val context: CoroutineContext,
    private val slidingWindowSize: Int,
    private val pollingDelay: Long,
    pid: Int = Process.myPid()
) : CpuObserver {
    private var cpuObserverJob: Job? = null
    /**
     * A space is added to this prefix when matching, so pid 12 does not match a line for pid 123.
     */
    private val processLinePrefix = pid.toString()
    private val splitRegex = " +".toRegex()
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
                // A failed measurement goes to the context's exception handler, if there is one,
                // and counts as NaN so the loop keeps polling.
                coroutineContext[CoroutineExceptionHandler]?.handleException(
                    coroutineContext,
                    e
                )
                Double.NaN
            }
            val measuredCpu = cpuGauge.update(rawCpuUsage)
            _usage.setAndGet(measuredCpu)
            delay(pollingDelay)
        }
    }

    private fun measureCpuUsage() =
        execute(arrayOf("sh", "-c", "top -m 1000 -d 1 -n 2 -o PID,%CPU")) { lines ->
            lines.parseTopOutput()
        }

    /**
     * The first line that parses wins, and output with no matching line gives NaN.
     */
    internal fun Sequence<String>.parseTopOutput() = map(String::trim)
        .mapNotNull { line -> parseProcessLine(line) }
        .firstOrNull() ?: Double.NaN

    // A process line reads "<pid> <%cpu>"; only this process's line is kept
    internal fun parseProcessLine(line: String): Double? {
        // For pid 1234, the line "1234 12.5" yields 12.5, while "12345 3.0" is skipped and "1234
        // abc" gives null.
        if (!line.startsWith("$processLinePrefix ")) return null
        return line.split(splitRegex)
            .drop(1)
            .firstOrNull()
            ?.toDoubleOrNull()
    }
}
