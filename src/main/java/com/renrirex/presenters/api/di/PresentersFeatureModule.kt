/*
 * Dagger binding that answers every request for PresentersScreenProvider with an injected
 * PresentersFeatureRepositoryImpl, which needs no constructor arguments.
 */
package com.renrirex.presenters.api.di

import com.renrirex.api.PresentersScreenProvider
import com.renrirex.presenters.api.PresentersFeatureRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
interface PresentersFeatureModule {

    @Binds
    fun bindPresentersScreenProvider(
        impl: PresentersFeatureRepositoryImpl,
    ): PresentersScreenProvider
}
