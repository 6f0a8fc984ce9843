package io.dravoza.dna.core.js

import android.webkit.ValueCallback

/**
 * Runs calls into the JavaScript peer agent once an interpreter has registered.
 */
interface CallExecutor : AutoCloseable {
    fun register(javaScriptInterpreter: JavaScriptInterpreter)
    fun execute(call: String)
    suspend fun executeString(call: String): String?
    fun postString(call: String, resultCallback: ValueCallback<String?>)
}
