/*
 * Destination for finished log lines; each implementation chooses where a message goes.
 */
package io.dravoza.dna.core.log

interface LogSink {
    fun write(logLevel: LogLevel, tag: String, message: String)
}
