/*
 * A content-type function that returns null for whatever item it is given.
 */
package com.renrirex.menu.presentation

internal object NullContentType : Function1<Any?, Nothing?> {
  override fun invoke(it: Any?) = null
}
