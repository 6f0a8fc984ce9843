package com.renrirex.forceupdate.extensions

import java.util.concurrent.TimeUnit
import kotlin.math.abs

//region public

// Store new version number in one Long, adding appropriate zeros before and after smaller version numbers to avoid miscalculations.
internal fun String.toVersionNumber(): Long = splitToParts()
    .fillArrayToSize(VersionPartsCount)
    .fixItemsToLength(VersionPartSize)
    .joinToString()
    .toLongOrZero()

//endregion

//region helpers

internal fun String.toLongOrZero(): Long = this.toLongOrNull() ?: 0

// Divide version number as per version name template dividing with dot (.).
internal fun String.splitToParts(): Array<String> = this.split(".")
    .toTypedArray()

// (Re)Create an array of a defined length using another array to fill.
internal fun Array<String>.fillArrayToSize(count: Int): Array<String> = Array(count) { idx ->
    if (idx < this.size) this[idx] else "0"
}

// Take each number in array and fill it with leading zeros to fit the defined length.
internal fun Array<String>.fixItemsToLength(length: Int): Array<String> = this.toMutableList().map {
    // padStart never shortens, so a part of more than three digits lengthens the joined number.
    it.padStart(length, '0')
}
    .toTypedArray()

// Take an array of string and join all the items into one big string.
internal fun Array<String>.joinToString(): String = this.toList()
    .joinToString(separator = "")

/**
 * Versions compare as one number: "1.10" becomes 001 010 000 = 1010000, above "1.9.5" = 1009005.
 * Parts past the third are dropped, and a non-numeric part makes the whole value 0.
 */
private const val VersionPartsCount = 3
private const val VersionPartSize = 3

// Check if timestamp given was older than one day.
fun Long.isOlderThanDay(): Boolean =
    TimeUnit.MILLISECONDS.toMinutes(abs(System.currentTimeMillis() - this)) >= DayInMinutes

private const val DayInMinutes = 24 * 60

//endregion
