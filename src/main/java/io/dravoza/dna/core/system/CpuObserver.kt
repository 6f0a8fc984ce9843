/*
 * Contract for a startable, closeable provider of CPU usage readings.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.context.bean.AutoStartable

interface CpuObserver : AutoStartable, AutoCloseable {
    val usage: Double

    fun isDeviceCompatible(): Boolean
}
