/*
 * Dagger module that supplies SectionScreenProviderImpl, built through its @Inject constructor,
 * wherever SectionScreenProvider is requested.
 */
package com.renrirex.article.presentation.screens.section.api.di

import com.renrirex.article.api.SectionScreenProvider
import com.renrirex.article.presentation.screens.section.api.SectionScreenProviderImpl

import dagger.Binds
import dagger.Module

@Module
interface SectionFeatureModule {

    @Binds
    fun bindSectionScreenProvider(impl: SectionScreenProviderImpl): SectionScreenProvider
}
