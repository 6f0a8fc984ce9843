/*
 * Marker type for values passed to setEvent or EventHandler.handle.
 */
package com.renrirex.core.presentation

interface Event
