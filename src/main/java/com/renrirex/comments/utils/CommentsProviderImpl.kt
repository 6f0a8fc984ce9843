package com.renrirex.comments.utils

/**
 * Held as the string "0", not an Int.
 */
private const val DefaultNumberOfComments = "0"
/**
 * Five seconds in milliseconds.
 */
private const val TypingReportIntervalMillis = 5000L
