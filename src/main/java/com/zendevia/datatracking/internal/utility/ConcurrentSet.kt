/*
 * Mutable set whose elements are the keys of a ConcurrentHashMap with Unit values, so it can be
 * shared between threads; elements cannot be null.
 */
package com.zendevia.datatracking.internal.utility

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentSet<E : Any> : MutableSet<E> {

    private val map = ConcurrentHashMap<E, Unit>()

    /** The elements as map entries, the element being the key. */
    val entries: Set<Map.Entry<E, Unit>>
        get() = map.entries

    override val size: Int
        get() = map.size

    /**
     * put returns null only when the key was absent, so true means newly added.
     */
    override fun add(element: E): Boolean = map.put(element, Unit) == null

    /**
     * map visits every element instead of short-circuiting, and the result is true if any was new.
     */
    override fun addAll(elements: Collection<E>): Boolean = elements.map(::add).any { it }

    override fun clear() = map.clear()

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun containsAll(elements: Collection<E>): Boolean = map.keys.containsAll(elements)

    override fun isEmpty(): Boolean = map.isEmpty()

    /**
     * Iterates the live key view, which tolerates concurrent changes, and its remove deletes from
     * the set.
     */
    override fun iterator(): MutableIterator<E> = map.keys.iterator()

    override fun remove(element: E): Boolean = map.remove(element) != null

    override fun removeAll(elements: Collection<E>): Boolean = elements.map(::remove).any { it }

    /**
     * Removes the keys that are absent from a snapshot of elements.
     */
    override fun retainAll(elements: Collection<E>): Boolean =
        removeAll(map.keys - elements.toSet())
}
