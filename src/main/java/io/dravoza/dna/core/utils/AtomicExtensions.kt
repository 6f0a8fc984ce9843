/*
 * Helpers for atomics. The max, min and add updates retry a compare-and-set loop until no other
 * thread has changed the value between the read and the write.
 */
package io.dravoza.dna.core.utils

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Returns the value now held, e.g. current 5 with newLong 3 returns 5. In that case it writes 5
 * back, and the compare-and-set still succeeds.
 */
fun AtomicLong.setIfBigger(newLong: Long): Long {
    while (true) {
        val current = get()
        val next = if (newLong > current) newLong else current
        if (compareAndSet(current, next)) return next
    }
}

fun AtomicLong.setIfSmaller(newLong: Long): Long {
    while (true) {
        val current = get()
        val next = if (newLong < current) newLong else current
        if (compareAndSet(current, next)) return next
    }
}

fun AtomicLong.sum(n: Long) {
    while (true) {
        val current = get()
        val next = current + n
        if (compareAndSet(current, next)) return
    }
}

/**
 * Returns the value from before the increment.
 */
fun AtomicLong.increment(): Long {
    return getAndIncrement()
}

fun AtomicLong.getAndReset(): Long {
    return getAndSet(0)
}

fun AtomicInteger.increment(): Int {
    return getAndIncrement()
}

fun AtomicInteger.getAndReset(): Int {
    return getAndSet(0)
}

/**
 * The set and the return are not one atomic step, so another thread may already see a different
 * value.
 */
fun <T> AtomicReference<T>.setAndGet(newValue: T): T {
    set(newValue)
    return newValue
}
