/*
 * Single-method callback, usable as a lambda, that receives ImaAdEvent values.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.ImaAdEvent

fun interface ImaAdListener {
    fun onImaAdEvent(event: ImaAdEvent)
}
