/*
 * Turns an item key function into a lookup by list index.
 */
package com.renrirex.menu.presentation

internal class MenuItemKey(
    val key: (Any?) -> Any,
    val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
