/*
 * Builds a trace report from the current thread's stack and the values recorded in
 * ConditionTracker, then writes it to Logcat and Timber. If a reporter is set, it also sends the
 * report with the recorded tokens on an IO coroutine. Nothing happens unless
 * TraceLoggingFeatureFlag is enabled, and every enabled call clears the recorded conditions at the
 * end.
 */
package com.renrirex.stacktrace

import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

object StackTraceLogger {
    /**
     * The number of leading frames of the current thread's stack dropped before listing; at most
     * MAX_FRAMES of the remaining frames are kept.
     */
    private const val FRAMES_TO_SKIP = 3
    private const val MAX_FRAMES = 20

    private var reporter: ClientErrorReporter? = null

    fun getReporter(): ClientErrorReporter? = reporter
    fun setReporter(reporter: ClientErrorReporter?) { this.reporter = reporter }

    /**
     * SupervisorJob keeps one failed report from cancelling the scope for later reports.
     */
    private val reportingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun logCallStack(tag: String) {
        if (!TraceLoggingFeatureFlag.isEnabled()) {
            return // Логгирование выключено
        }

        val builder = buildString {
            appendLine("Call stack:")
            appendLine(formatStack())
            appendLine("Conditions before call:")
            append(ConditionTracker.dump())
        }

        Log.e("jkdsbvjbvjbdkbvjbdsjvbdvjdsvjsvdsvdsv", builder)

        Timber.tag(tag).d(builder)

        // Извлекаем токены из recorded conditions для отправки в бэкенд
        reporter?.let { rep ->
            val sessionToken = ConditionTracker.get("sessionToken") as? String
            val accessToken = ConditionTracker.get("accessToken") as? String
            // The tokens are read before launch because clear, further down, can run before this
            // coroutine starts.
            reportingScope.launch {
                try {
                    rep.reportClientError(builder, sessionToken, accessToken)
                } catch (t: Throwable) {
                    Timber.w(t, "Failed to report client error for tag=%s", tag)
                }
            }
        }
        
        ConditionTracker.clear()
    }

    fun debugPrintFullStack(tag: String) {
        Thread.currentThread().stackTrace.forEachIndexed { index, element ->
            Timber.tag(tag).d("[$index] ${element.className}.${element.methodName}")
        }
    }

    private fun formatStack(): String =
        Thread.currentThread().stackTrace
            .drop(FRAMES_TO_SKIP)
            .take(MAX_FRAMES)
            .joinToString("\n") {
                "  at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
            }
}
