/*
 * Lets composables pull the singleton UserRepository from the application's Hilt graph to read
 * premium status for ad gating.
 */
package com.renrirex.core.presentation.layoutContractContent

import com.renrirex.domain.repositories.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface PremiumUserRepositoryEntryPoint {
  public fun userRepository(): UserRepository
}
