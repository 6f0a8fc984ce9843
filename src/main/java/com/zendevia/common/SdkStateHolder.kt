/*
 * A process-wide one-way flag; @Volatile lets other threads see the write.
 */
package com.zendevia.common

/** Whether FireworkSdk.init has completed. */
object SdkStateHolder {
    @Volatile
    private var initialized = false

    fun isSdkInitialized(): Boolean = initialized

    fun sdkInitialized() {
        initialized = true
    }
}
