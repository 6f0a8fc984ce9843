/*
 * Global logging entry point that filters each message by LOG_LEVEL, formats it with logBuilder
 * and hands it to sink under the fixed tag. Message lambdas run only after the level check passes,
 * so dropped messages cost no string building. Both sink and LOG_LEVEL are mutable shared state,
 * and each call uses whichever values are set at that moment.
 */
package io.dravoza.dna.core.log

object Logger {

    const val TAG = "[DNA]"

    val logBuilder = LogBuilder()

    /**
     * The default chunking sink keeps long messages within the console line limit.
     */
    var sink: LogSink = ChunkedSink()

    /**
     * Starts at ERROR, so only errors pass until this is raised.
     */
    var LOG_LEVEL: LogLevel = LogLevel.ERROR

    /**
     * A lower number means more severe. With LOG_LEVEL at INFO (2), ERROR, WARNING and INFO pass
     * and DEBUG (3) is dropped. With LOG_LEVEL at OFF nothing passes.
     */
    fun shouldLog(logLevel: LogLevel) = LOG_LEVEL != LogLevel.OFF && logLevel.level <= LOG_LEVEL.level

    /**
     * block runs only after the level check; its result, of any type, is passed to makeFullLog.
     */
    fun log(logLevel: LogLevel, block: () -> Any, e: Throwable?, scopes: Array<out LogScope>) {
        if (!shouldLog(logLevel)) return
        sink.write(logLevel, TAG, logBuilder.makeFullLog(logLevel, block(), e, *scopes))
    }

    fun debug(block: () -> String, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.DEBUG)) sink.write(LogLevel.DEBUG, TAG, logBuilder.makeFullLog(LogLevel.DEBUG, block(), null, *scopes))
    }

    fun debug(block: () -> String, e: Throwable?, vararg scopes: LogScope) {
        if (shouldLog(LogLevel.DEBUG)) sink.write(LogLevel.DEBUG, TAG, logBuilder.makeFullLog(LogLevel.DEBUG, block(), e, *scopes))
    }

    fun info(block: () -> String, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.INFO)) sink.write(LogLevel.INFO, TAG, logBuilder.makeFullLog(LogLevel.INFO, block(), null, *scopes))
    }

    fun info(block: () -> String, e: Throwable?, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.INFO)) sink.write(LogLevel.INFO, TAG, logBuilder.makeFullLog(LogLevel.INFO, block(), e, *scopes))
    }

    fun warn(block: () -> String, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.WARNING)) sink.write(LogLevel.WARNING, TAG, logBuilder.makeFullLog(LogLevel.WARNING, block(), null, *scopes))
    }

    fun warn(block: () -> String, e: Throwable?, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.WARNING)) sink.write(LogLevel.WARNING, TAG, logBuilder.makeFullLog(LogLevel.WARNING, block(), e, *scopes))
    }

    /**
     * Returns null and logs nothing when e is null; otherwise it logs the throwable under a fixed
     * prefix.
     */
    fun warn(e: Throwable?, vararg scopes: LogScope): Unit? = e?.let {
        if(shouldLog(LogLevel.WARNING))  sink.write(LogLevel.WARNING, TAG, logBuilder.makeFullLog(LogLevel.WARNING, "WARN ->>>> ", e, *scopes))
    }

    fun error(block: () -> String, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.ERROR)) sink.write(LogLevel.ERROR, TAG, logBuilder.makeFullLog(LogLevel.ERROR, block(), null, *scopes))
    }

    fun error(block: () -> String, e: Throwable?, vararg scopes: LogScope) {
        if(shouldLog(LogLevel.ERROR)) sink.write(LogLevel.ERROR, TAG, logBuilder.makeFullLog(LogLevel.ERROR, block(), e, *scopes))
    }

    fun error(e: Throwable?, vararg scopes: LogScope): Unit? = e?.let {
        if(shouldLog(LogLevel.ERROR)) sink.write(LogLevel.ERROR, TAG, logBuilder.makeFullLog(LogLevel.ERROR, "ERROR ->>>> ", e, *scopes))
    }

    /**
     * Trailing-lambda forms that put the scopes first; d is the same as debug.
     */
    fun debug(vararg scopes: LogScope, block: () -> String) = debug(block, *scopes)

    fun d(vararg scopes: LogScope, block: () -> String) = debug(block, *scopes)

    fun i(message: String) = info({ message })

    fun error(scope: LogScope, e: Throwable?, block: () -> String) = error(block, e, scope)

    /**
     * Wraps a ready-made string in a lambda to reuse the lambda-based log above.
     */
    fun log(logLevel: LogLevel, message: String, e: Throwable?, vararg scopes: LogScope) = log(logLevel, { message }, e, scopes)

    fun log(logLevel: LogLevel, message: String, vararg scopes: LogScope) = log(logLevel, { message }, null, scopes)
}
