/*
 * Supplies the processor count and primary ABI, both read once at construction.
 */
package io.dravoza.dna.core.system

import android.os.Build

internal class RuntimeCpu : Cpu {

    override val coreCount: Int = Runtime.getRuntime().availableProcessors()
    override val architectureType: String = Build.CPU_ABI
}
