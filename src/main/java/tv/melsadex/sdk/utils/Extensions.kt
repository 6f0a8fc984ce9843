package tv.melsadex.sdk.utils

/**
 * Removes all entries for which [isRemovable] returns true.
 */
internal fun <K, V> MutableMap<K, V>.removeBy(isRemovable: (Map.Entry<K, V>) -> Boolean) {
    // Removing through the iterator avoids the ConcurrentModificationException that removing from
    // the map itself would throw here.
    val iterator = iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        if (isRemovable(entry)) iterator.remove()
    }
}

/**
 * Removes all key-value pairs with a null value.
 */
internal fun <K, V> MutableMap<K, V>.removeNullValues() = removeBy { it.value == null }
