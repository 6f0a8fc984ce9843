/*
 * Sends each message to Android's Log at the matching priority; OFF messages are written nowhere.
 */
package io.dravoza.dna.core.log

import android.util.Log

class ConsoleLogSink : LogSink {

    override fun write(logLevel: LogLevel, tag: String, message: String) {
        when(logLevel) {
            LogLevel.ERROR -> Log.e(tag,  message)
            LogLevel.WARNING -> Log.w(tag,  message)
            LogLevel.INFO -> Log.i(tag,  message)
            LogLevel.DEBUG -> Log.d(tag, message)
            else -> {}
        }
    }
}
