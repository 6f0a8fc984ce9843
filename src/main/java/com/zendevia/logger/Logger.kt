/*
 * Routes log lines from tagged writers to registered appenders. Each writer, such as Logger itself
 * or a feature-specific object, only sets a tag. Its level methods call write, which passes
 * target, level, tag, message and throwable to Logger.log, and there each appender's filter
 * decides whether that appender takes the line.
 */
package com.zendevia.logger

import java.util.concurrent.CopyOnWriteArrayList

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT }

/** Who a log line is for: the SDK's own console log, the host app, or the remote log upload. */
enum class LogTarget { INTERNAL, EXTERNAL, REMOTE }

/** Decides whether an appender takes a log line. */
fun interface LogFilter {
    /**
     * The filter sees the target, but appendLog does not receive it, so routing by target happens
     * only here.
     */
    fun accept(target: LogTarget, level: LogLevel, message: String, throwable: Throwable?): Boolean
}

interface LogAppender {
    val filter: LogFilter

    fun appendLog(level: LogLevel, tag: String, message: String, tr: Throwable?)
}

/** Hands every log line to each registered appender whose filter accepts it. */
object Logger : DefaultLogWriter {
    override val tag: String = "FwSdk"

    /**
     * Copy-on-write, so registering on one thread while another logs does not break iteration;
     * each log call sees the list as it was when its iteration began.
     */
    private val appenders = CopyOnWriteArrayList<LogAppender>()

    /**
     * Adding the same appender twice makes it receive each accepted line twice.
     */
    fun registerAppender(appender: LogAppender) {
        appenders.add(appender)
    }

    /**
     * With no appenders registered, the line is dropped; appenders run in registration order on
     * the caller's thread.
     */
    fun log(target: LogTarget, level: LogLevel, tag: String, message: String, throwable: Throwable?) {
        appenders.forEach {
            if (it.filter.accept(target, level, message, throwable)) it.appendLog(level, tag, message, throwable)
        }
    }
}

/** A tagged log writer: each call goes to [Logger] under [tag]. */
interface DefaultLogWriter {
    val tag: String

    fun v(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = write(LogLevel.VERBOSE, message, null, logTarget)
    fun v(message: String, throwable: Throwable?, logTarget: LogTarget = LogTarget.INTERNAL) =
        write(LogLevel.VERBOSE, message, throwable, logTarget)
    /**
     * The lambda forms always run the message builder, even when no appender accepts the line, and
     * always use the INTERNAL target.
     */
    fun v(message: () -> String) = write(LogLevel.VERBOSE, message(), null, LogTarget.INTERNAL)

    fun d(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = write(LogLevel.DEBUG, message, null, logTarget)
    fun d(message: String, throwable: Throwable?, logTarget: LogTarget = LogTarget.INTERNAL) =
        write(LogLevel.DEBUG, message, throwable, logTarget)
    fun d(message: () -> String) = write(LogLevel.DEBUG, message(), null, LogTarget.INTERNAL)

    fun i(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = write(LogLevel.INFO, message, null, logTarget)
    fun i(message: String, throwable: Throwable?, logTarget: LogTarget = LogTarget.INTERNAL) =
        write(LogLevel.INFO, message, throwable, logTarget)
    fun i(message: () -> String) = write(LogLevel.INFO, message(), null, LogTarget.INTERNAL)

    fun w(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = write(LogLevel.WARN, message, null, logTarget)
    fun w(message: String, throwable: Throwable?, logTarget: LogTarget = LogTarget.INTERNAL) =
        write(LogLevel.WARN, message, throwable, logTarget)
    fun w(message: () -> String) = write(LogLevel.WARN, message(), null, LogTarget.INTERNAL)

    fun e(message: String, logTarget: LogTarget = LogTarget.INTERNAL) = write(LogLevel.ERROR, message, null, logTarget)
    fun e(message: String, throwable: Throwable?, logTarget: LogTarget = LogTarget.INTERNAL) =
        write(LogLevel.ERROR, message, throwable, logTarget)
    fun e(message: () -> String) = write(LogLevel.ERROR, message(), null, LogTarget.INTERNAL)

    fun write(level: LogLevel, message: String, throwable: Throwable?, logTarget: LogTarget) =
        Logger.log(logTarget, level, tag, message, throwable)
}
