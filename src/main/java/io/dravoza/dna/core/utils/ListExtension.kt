/*
 * indexOfLast gives -1 for an empty list. Each removal helper takes the first or last element only
 * if it passes block and returns it, or returns null otherwise.
 */
package io.dravoza.dna.core.utils

internal val <T> List<T>.indexOfLast get() = if (isEmpty()) -1 else size - 1

internal fun <T> MutableList<T>.removeFirstIf(block: (T) -> Boolean): T? {
    return if (isNotEmpty() && block(this[0])) removeAt(0) else null
}

internal fun <T> MutableList<T>.removeLastIf(block: (T) -> Boolean): T? {
    return if (isNotEmpty() && block(this[indexOfLast])) removeAt(indexOfLast) else null
}
