/*
 * Turns a content-type function on items into a lookup by list index.
 */
package com.renrirex.menu.presentation

internal class MenuItemContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
