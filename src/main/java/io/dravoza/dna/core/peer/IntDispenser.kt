/*
 * Hands out increasing integers starting at initialValue, for example 5, then 6, then 7,
 * atomically, so concurrent callers get distinct values.
 */
package io.dravoza.dna.core.peer

import java.util.concurrent.atomic.AtomicInteger

internal class IntDispenser(initialValue: Int) : Dispenser<Int> {
    private val prop: AtomicInteger = AtomicInteger(initialValue)
    override fun next(): Int {
        return prop.getAndIncrement()
    }

}
