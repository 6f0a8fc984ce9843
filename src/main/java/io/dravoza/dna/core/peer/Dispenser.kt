/*
 * A source of successive values, handing out one value per call to next.
 */
package io.dravoza.dna.core.peer

internal interface Dispenser<T> {
    fun next(): T
}
