/*
 * Argument-free singleton event asking for a stream reload, bound to OnReloadLiveStreamHandler in
 * the live module.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.renrirex.core.presentation.Event

data object OnReloadLiveStream : Event
