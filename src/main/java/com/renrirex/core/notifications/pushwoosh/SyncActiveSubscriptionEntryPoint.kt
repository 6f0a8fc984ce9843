/*
 * Lets code outside Hilt injection, such as the silent push handler, get
 * SyncActiveSubscriptionUseCase from the application's singleton component.
 */
package com.renrirex.core.notifications.pushwoosh

import com.renrirex.domain.usecases.SyncActiveSubscriptionUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface SyncActiveSubscriptionEntryPoint {
  fun syncActiveSubscriptionUseCase(): SyncActiveSubscriptionUseCase
}
