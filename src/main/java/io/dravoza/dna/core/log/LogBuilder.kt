package io.dravoza.dna.core.log

import android.util.Log

/**
 * Formats one log line: level, scopes, message, then the throwable's stack trace if any.
 */
class LogBuilder {

    fun makeFullLog(logLevel: LogLevel, message: Any, e: Throwable?, vararg scopes: LogScope): String =
            makeFullLog(logLevel, message, e, scopes)

    @JvmName("makeFullLogOf")
    fun makeFullLog(logLevel: LogLevel, message: Any, e: Throwable?, scopes: Array<out LogScope>): String =
        StringBuilder().apply {
            append(logLevel.spaced)
            scopes.forEach { append('[').append(it.name).append(']') }
            append(' ').append(message)
            if (e != null) append('\n').append(Log.getStackTraceString(e))
        }.toString()
}
