/*
 * Collects named values in insertion order while the trace flag is on, then renders them with the
 * token names masked. StackTraceLogger reads, dumps and clears them.
 */
package com.renrirex.stacktrace

import java.util.LinkedHashMap

object ConditionTracker {
    private val recorded = LinkedHashMap<String, Any?>()
    private val maskedNames = setOf("sessionToken", "accessToken")

    fun record(name: String, value: Any?) {
        if (!TraceLoggingFeatureFlag.isEnabled()) {
            return // Логгирование выключено — тихо выходим
        }
        recorded[name] = value
    }

    fun get(name: String): Any? = recorded[name]

    fun dump(): String {
        if (recorded.isEmpty()) return "  (no conditions recorded)"
        return recorded.entries.joinToString(separator = "\n") { 
            // A null token prints as null rather than ***, so a missing token stays visible in the
            // dump.
            val shown = if (it.key in maskedNames && it.value != null) "***" else it.value
            "  ${it.key} = $shown"
        }
    }

    fun clear() {
        recorded.clear()
    }
}
