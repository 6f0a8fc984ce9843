/*
 * Holds a substring test for "404" and the 400–499 client-error range.
 */
package com.renrirex.networking.utils

import kotlin.ranges.IntRange

fun String.is404Error(): Boolean {
    return this.contains("404")
}

val API_ERROR_CODES_RANGE = IntRange(400, 499)
