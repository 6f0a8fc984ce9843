/*
 * Process-wide logger that forwards to android.util.Log only after setDebug(true); until then,
 * every call is dropped. Each message is prefixed with the calling class and method, and the tag
 * defaults to FW-SDK.
 */
package com.zendevia.common

import android.util.Log

object FWLogger {

    private const val DEFAULT_TAG = "FW-SDK"
    private var isDebug = false

    fun e(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.e(tag, getCallerInfo() + msg)
        }
    }

    fun e(msg: String, throwable: Throwable, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.e(tag, getCallerInfo() + msg, throwable)
        }
    }

    fun d(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.d(tag, getCallerInfo() + msg)
        }
    }

    fun i(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.i(tag, getCallerInfo() + msg)
        }
    }

    fun v(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.v(tag, getCallerInfo() + msg)
        }
    }

    fun w(msg: String, tag: String = DEFAULT_TAG) {
        if (isDebug) {
            Log.w(tag, getCallerInfo() + msg)
        }
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    private fun getCallerInfo(): String {
        // Skips frames whose class name starts with FWLogger's own name to find the first outside
        // caller. A call from com.a.Player.play yields "[Player.play] ", and an empty prefix is
        // used if no frame qualifies.
        val stackTrace = Throwable().stackTrace
        val caller = stackTrace.firstOrNull {
            !it.className.startsWith(FWLogger::class.java.name)
        } ?: return ""
        val className = caller.className.substringAfterLast('.')
        val methodName = caller.methodName
        return "[$className.$methodName] "
    }
}
