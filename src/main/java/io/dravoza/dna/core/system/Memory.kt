/*
 * Declares reads of free, maximum, total and native heap figures and a garbage collection count.
 */
package io.dravoza.dna.core.system

interface Memory {
    fun freeMemory(): Long
    fun maxMemory(): Long
    fun totalMemory(): Long
    fun nativeHeap(): Long
    fun nativeAllocatedHeap(): Long
    fun gcCount(): Long
}
