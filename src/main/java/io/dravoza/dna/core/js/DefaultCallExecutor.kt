/*
 * Routes JavaScript calls to an interpreter that may arrive later. Fire-and-forget calls made
 * before register are queued and replayed in order once an interpreter registers. Calls that
 * return a value are not queued; they yield null instead. close disables the executor for good,
 * dropping the interpreter and anything still queued. register, execute and close share the
 * object's monitor, while executeString and postString only read the volatile fields, without
 * locking.
 */
package io.dravoza.dna.core.js

import android.webkit.ValueCallback

import io.dravoza.dna.core.context.bean.DnaBean

import java.util.ArrayDeque

@DnaBean(disposable = false)
internal class DefaultCallExecutor : CallExecutor {

    @Volatile
    private var javaScriptInterpreter: JavaScriptInterpreter? = null

    @Volatile
    private var disabled = false

    private val callExecutionQueue: ArrayDeque<String> = ArrayDeque()

    @Synchronized
    override fun register(javaScriptInterpreter: JavaScriptInterpreter) {
        if (disabled) return
        // Queued calls are replayed before the interpreter is published, under the same lock
        // execute uses, so they always run ahead of any newer call.
        while (!callExecutionQueue.isEmpty()) {
            javaScriptInterpreter.interpretVoid(callExecutionQueue.poll())
        }
        callExecutionQueue.clear()
        this.javaScriptInterpreter = javaScriptInterpreter
    }

    @Synchronized
    override fun execute(call: String) {
        val javaScriptInterpreter = javaScriptInterpreter
        if (!disabled) {
            if (javaScriptInterpreter == null) {
                callExecutionQueue.offer(call)
            } else {
                javaScriptInterpreter.interpretVoid(call)
            }
        }
    }

    /**
     * The method is not synchronized, so the field is read once into a local; a concurrent close
     * cannot null it between the check and the use.
     */
    override suspend fun executeString(call: String): String? {
        val javaScriptInterpreter = javaScriptInterpreter
        if (disabled || javaScriptInterpreter == null) return null
        return javaScriptInterpreter.interpretString(call)
    }

    override fun postString(call: String, resultCallback: ValueCallback<String?>) {
        val javaScriptInterpreter = javaScriptInterpreter
        if (disabled || javaScriptInterpreter == null) {
            resultCallback.onReceiveValue(null)
        } else {
            javaScriptInterpreter.postString(call, resultCallback)
        }
    }

    @Synchronized
    override fun close() {
        // Once set, disabled is never cleared, so a later register or execute does nothing.
        disabled = true
        javaScriptInterpreter = null
        callExecutionQueue.clear()
    }
}
