package io.dravoza.dna.core.js

import android.webkit.ValueCallback

/**
 * A JavaScript engine that evaluates calls: fire and forget, with a callback, or suspending.
 */
interface JavaScriptInterpreter : AutoCloseable {
    fun interpretVoid(call: String)
    fun postString(call: String, resultCallback: ValueCallback<String?>?)
    suspend fun interpretString(call: String): String
}
