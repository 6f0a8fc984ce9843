/*
 * Whether the device is on external power or running unplugged.
 */
package io.dravoza.dna.core.system

enum class PowerStatus {
    PLUGGED,
    UNPLUGGED
}
