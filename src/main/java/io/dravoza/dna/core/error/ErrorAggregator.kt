/*
 * Sorts errors raised by the app and by JavaScript, counts them by kind, and sends non-network
 * errors to a swappable ErrorFunnel. Callers use error or execute. Both drop cancellations and
 * pass everything else to processException. IO failures, whether bare or wrapped in a
 * DnaException, only increase a network counter. The atomic counters are the shared state that
 * appendStatsAnalytics writes into a stats payload.
 */
package io.dravoza.dna.core.error

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.getAndReset
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.increment

import java.io.EOFException
import java.io.IOException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.net.ssl.SSLException

import org.json.JSONObject

class ErrorAggregator(defaultErrorFunnel: ErrorFunnel = DefaultErrorFunnel()) : AnalyticsReporter {

    /**
     * Code in the same module can replace this at runtime. Every non-IO error goes here, and so
     * does every JS error when the JS flag is on.
     */
    internal var errorFunnel: ErrorFunnel = defaultErrorFunnel

    /**
     * Counters are atomic so that increments from concurrent callers are not lost.
     */
    internal val jsErrorCount = AtomicInteger(0)
    internal val runtimeErrorCount = AtomicInteger(0)
    internal val ioErrorCount = AtomicInteger(0)
    internal val socketErrorCount = AtomicInteger(0)
    internal val protocolErrorCount = AtomicInteger(0)
    internal val dnsErrorCount = AtomicInteger(0)
    internal val invalidContentErrorCount = AtomicInteger(0)
    internal val timeoutErrorCount = AtomicInteger(0)
    internal val sslErrorCount = AtomicInteger(0)

    /**
     * This flag only controls whether JS errors go to the funnel. Counting and logging happen
     * either way.
     */
    private val enableJsFunnel = AtomicBoolean(Configurations.ERROR_FUNNEL_ENABLE_JS.defaultValue)

    fun setEnableJsFunnel(enabled: Boolean) {
        enableJsFunnel.set(enabled)
    }

    fun jsError(message: String) {
        jsErrorCount.increment()
        // The message is wrapped in an Exception so it can use the same funnel as native errors.
        // No throwable is passed to the log, so no stack trace is logged.
        val e = Exception("JSError: $message")
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.ERROR
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, e.message ?: e.toString(), null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        if (enableJsFunnel.get()) {
            errorFunnel.sendException(e)
        }
    }

    fun error(throwable: Throwable) {
        // A cancellation is caught only when it is the throwable itself or its direct cause. One
        // nested deeper is still processed.
        val cancellationException = throwable as? CancellationException
                ?: throwable.cause as? CancellationException
        if (cancellationException != null) {
            return
        }

        processException(throwable)
    }

    /**
     * Exceptions pass through errorBlock, which may wrap or replace them, before reaching error.
     * Errors such as OutOfMemoryError are not caught.
     */
    fun execute(errorBlock: (Exception) -> Exception = { it }, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            error(errorBlock(e))
        }
    }

    private fun processException(e: Throwable) {
        if (e is DnaException) {
            // A DnaException wrapping an IOException counts as a network failure. It is counted
            // but not logged or funnelled, just like a bare IOException.
            if (e.cause is IOException) {
                processIOException(e.cause as IOException)
            } else {
                val scopes = arrayOf(LogScope.MISC)
                val level = LogLevel.ERROR
                if (Logger.shouldLog(level)) {
                    val log = Logger.logBuilder.makeFullLog(level, e.message ?: e.toString(), e, scopes)
                    Logger.sink.write(level, "[DNA]", log)
                }
                runtimeErrorCount.increment()
                errorFunnel.sendDnaException(e)
            }
        } else if (e is IOException) {
            processIOException(e)
        } else {
            val scopes = arrayOf(LogScope.MISC)
            val level = LogLevel.ERROR
            if (Logger.shouldLog(level)) {
                val log = Logger.logBuilder.makeFullLog(level, e.message ?: e.toString(), e, scopes)
                Logger.sink.write(level, "[DNA]", log)
            }
            runtimeErrorCount.increment()
            errorFunnel.sendException(e)
        }
    }

    /**
     * The first matching check picks the counter. An UnknownHostException counts as DNS. An
     * IOException whose cause is an EOFException counts as invalid content, while an EOFException
     * thrown directly falls through to ioErrorCount.
     */
    private fun processIOException(e: IOException) {
        if (e is SocketException) {
            socketErrorCount.increment()
        } else if (e is SocketTimeoutException) {
            timeoutErrorCount.increment()
        } else if (e is UnknownHostException) {
            dnsErrorCount.increment()
        } else if (e is SSLException) {
            sslErrorCount.increment()
        } else if (e is ProtocolException) {
            protocolErrorCount.increment()
        } else if (e.cause is EOFException) {
            invalidContentErrorCount.increment()
        } else {
            ioErrorCount.increment()
        }
    }

    /**
     * Counters go under native/exceptions, and network counters go in its nested network object.
     * Each counter is read through getAndReset.
     */
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val exceptions = statsPayload.getOrInsertJSONObject("native", "exceptions")
        exceptions.apply {
            put("jsErrorCount", jsErrorCount.getAndReset())
            put("runtimeErrorCount", runtimeErrorCount.getAndReset())
            val network = exceptions.getOrInsertJSONObject("network")
            network.put("socketErrorCount", socketErrorCount.getAndReset())
            network.put("protocolErrorCount", protocolErrorCount.getAndReset())
            network.put("sslErrorCount", sslErrorCount.getAndReset())
            network.put("timeoutErrorCount", timeoutErrorCount.getAndReset())
            network.put("dnsErrorCount", dnsErrorCount.getAndReset())
            network.put("invalidContentErrorCount", invalidContentErrorCount.getAndReset())
            network.put("ioErrorCount", ioErrorCount.getAndReset())
        }
    }
}
