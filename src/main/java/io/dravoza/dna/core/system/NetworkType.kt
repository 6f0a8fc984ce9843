/*
 * Connection kinds, each with the code sent to JavaScript; WIFI and ETHERNET share 1.
 */
package io.dravoza.dna.core.system

enum class NetworkType(internal val panamaValue: Int) {
    WIFI(1),
    ETHERNET(1),
    CELLULAR(2),
    NONE(0)

}
