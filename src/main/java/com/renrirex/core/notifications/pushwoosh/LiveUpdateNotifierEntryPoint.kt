package com.renrirex.core.notifications.pushwoosh

import com.renrirex.domain.liveupdates.LiveUpdateNotifier
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets the notification extension hand live updates to the singleton graph's notifier.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface LiveUpdateNotifierEntryPoint {
  fun liveUpdateNotifier(): LiveUpdateNotifier
}
