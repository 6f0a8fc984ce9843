@file:JvmName("NatDetectionServiceKt")

package io.dravoza.dna.core.system

/**
 * Null unless there is exactly one colon and the port is an integer.
 */
fun processAddressPort(input: String): Pair<String, Int>? {
    val splitAddress = input.split(':')
    if (splitAddress.size == 2) {
        return try {
            Pair(splitAddress[0], splitAddress[1].toInt())
        } catch (e: NumberFormatException) {
            null
        }
    }
    return null
}
