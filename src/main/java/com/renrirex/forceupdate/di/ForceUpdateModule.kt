/*
 * Dagger module that binds ForceUpdateServiceImpl as the one ForceUpdateService instance per
 * component injected wherever requested.
 */
package com.renrirex.forceupdate.di

import com.renrirex.data.service.ForceUpdateService
import com.renrirex.forceupdate.updater.ForceUpdateServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface ForceUpdateModule {

    @Binds
    @Singleton
    fun bindForceUpdateService(
        impl: ForceUpdateServiceImpl
    ): ForceUpdateService
}
