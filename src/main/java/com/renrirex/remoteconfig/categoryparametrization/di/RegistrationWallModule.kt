/*
 * Maps the RegistrationWallService interface to RegistrationWallServiceImpl with singleton scope,
 * so all consumers of the interface share one implementation instance.
 */
package com.renrirex.remoteconfig.categoryparametrization.di

import com.renrirex.data.service.RegistrationWallService
import com.renrirex.remoteconfig.categoryparametrization.configuration.RegistrationWallServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface RegistrationWallModule {

  @Binds
  @Singleton
  fun bindRegistrationWallService(
    registrationWallServiceImpl: RegistrationWallServiceImpl,
  ): RegistrationWallService
}
