/*
 * Receives Event values through its single handle method.
 */
package com.renrirex.core.presentation

interface EventHandler {
    fun handle(event: Event)
}
