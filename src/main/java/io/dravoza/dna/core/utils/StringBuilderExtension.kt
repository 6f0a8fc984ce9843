/*
 * Builds comma-separated, JSON-style text in a StringBuilder. Numbers and booleans are appended as
 * they are, strings go inside double quotes, and each WithComma variant adds a trailing comma that
 * deleteLastChar can remove after the last element. Every helper returns the builder so calls can
 * be chained.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.TimeRange

/**
 * Throws on an empty builder, because length - 1 is then -1.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.deleteLastChar() = deleteCharAt(length - 1)

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.appendWithComma(argument: Double): StringBuilder {
    append(argument)
    append(',')
    return this
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.appendWithComma(argument: Short): StringBuilder {
    append(argument)
    append(',')
    return this
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.appendWithComma(argument: Long): StringBuilder {
    append(argument)
    append(',')
    return this
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.appendWithComma(argument: Int): StringBuilder {
    append(argument)
    append(',')
    return this
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.appendWithComma(argument: Boolean): StringBuilder {
    append(argument)
    append(',')
    return this
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.appendEscapeStringWithComma(argument: String): StringBuilder {
    appendEscapeString(argument)
    append(',')
    return this
}

/**
 * Puts argument inside quotes exactly as given, without the escaping that encodeAndAppend applies.
 */
internal inline fun StringBuilder.appendEscapeString(argument: String): StringBuilder {
    appendEscapeString()
    append(argument)
    return appendEscapeString()
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.encodeAndAppendWithComma(timeRange: TimeRange): StringBuilder {
    encodeAndAppend(timeRange)
    append(',')
    return this
}

/**
 * Writes the range as a quoted start-end pair, each divided by 1000. For example, start 1500 with
 * duration 2000 gives "1.5-3.5".
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.encodeAndAppend(timeRange: TimeRange): StringBuilder {
    appendEscapeString()
    append(timeRange.start / 1000.0)
    append('-')
    append((timeRange.start + timeRange.duration) / 1000.0)
    return appendEscapeString()
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun StringBuilder.encodeAndAppendWithComma(argument: CharSequence): StringBuilder {
    encodeAndAppend(argument)
    append(',')
    return this
}

internal fun StringBuilder.encodeAndAppend(argument: CharSequence): StringBuilder {
    appendEscapeString()
    argument.forEach {
        when (it) {
            '"', '\\', '/' -> append("\\").append(it)
            '\b' -> append("\\b")
            '\t' -> append("\\t")
            '\n' -> append("\\n")
            '\r' -> append("\\r")
            in '\u0000'..'\u001F' -> append(String.format("\\u%04x", it.toInt()))
            else -> append(it)
        }
    }
    return appendEscapeString()
}

internal fun StringBuilder.appendEscapeString(): StringBuilder {
    append('\"')
    return this
}
