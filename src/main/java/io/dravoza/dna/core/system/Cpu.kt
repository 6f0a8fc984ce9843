package io.dravoza.dna.core.system

/**
 * What the device's processor is.
 */
interface Cpu {
    val coreCount: Int
    val architectureType: String
}
