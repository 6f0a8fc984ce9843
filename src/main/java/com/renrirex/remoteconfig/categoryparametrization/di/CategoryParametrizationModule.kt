/*
 * Binds CategoryParametrizationServiceImpl to the CategoryParametrizationService interface as a
 * singleton, so every injection of the interface in the component shares one instance.
 */
package com.renrirex.remoteconfig.categoryparametrization.di

import com.renrirex.data.service.CategoryParametrizationService
import com.renrirex.remoteconfig.categoryparametrization.configuration.CategoryParametrizationServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface CategoryParametrizationModule {

  @Binds
  @Singleton
  fun bindCategoryParametrizationService(
    categoryParametrizationServiceImpl: CategoryParametrizationServiceImpl,
  ): CategoryParametrizationService
}
