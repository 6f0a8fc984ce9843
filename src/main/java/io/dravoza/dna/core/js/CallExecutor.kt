/*
 * Lets callers compose a JavaScript call in a fresh StringBuilder and pass the finished text to a
 * CallExecutor, either fire and forget or suspending for its string result.
 */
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

fun CallExecutor.buildAndExecute(builderAction: StringBuilder.() -> Unit) {
    execute(StringBuilder().apply(builderAction).toString())
}

/**
 * Being inline, builderAction may itself call suspending functions; the result is whatever
 * executeString returns, null included.
 */
suspend inline fun CallExecutor.buildAndExecuteString(builderAction: StringBuilder.() -> Unit): String? {
    return executeString(StringBuilder().apply(builderAction).toString())
}
