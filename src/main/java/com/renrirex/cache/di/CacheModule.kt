/*
 * Binds each cache implementation to the data-layer interface it implements, each as a singleton.
 * Because the caches hold their state in fields and flows, one shared instance per component means
 * every consumer sees the same cached data. @Binds requires each implementation to be injectable
 * itself, for example through an @Inject constructor.
 */
package com.renrirex.cache.di

import com.renrirex.cache.LayoutContractsCacheServiceImpl
import com.renrirex.cache.PresentersCacheServiceImpl
import com.renrirex.cache.ScheduleCacheServiceImpl
import com.renrirex.cache.SectionsCacheServiceImpl
import com.renrirex.cache.ShowsCacheServiceImpl
import com.renrirex.cache.TopStoriesSectionCacheServiceImpl
import com.renrirex.cache.UserCacheServiceImpl
import com.renrirex.data.cachesservices.LayoutContractsCacheService
import com.renrirex.data.cachesservices.PresentersCacheService
import com.renrirex.data.cachesservices.ScheduleCacheService
import com.renrirex.data.cachesservices.SectionsCacheService
import com.renrirex.data.cachesservices.ShowsCacheService
import com.renrirex.data.cachesservices.TopStoriesSectionCacheService
import com.renrirex.data.cachesservices.UserCacheService

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal interface CacheModule {
    @Binds
    @Singleton
    fun bindPresentersCacheService(service: PresentersCacheServiceImpl): PresentersCacheService

    @Binds
    @Singleton
    fun bindShowsCacheService(service: ShowsCacheServiceImpl): ShowsCacheService

    @Binds
    @Singleton
    fun bindSectionsCacheService(service: SectionsCacheServiceImpl): SectionsCacheService

    /**
     * The user state lives in this single instance, so a second unscoped instance would start back
     * in Loading and miss saved users.
     */
    @Binds
    @Singleton
    fun bindUserCacheService(service: UserCacheServiceImpl): UserCacheService

    @Binds
    @Singleton
    fun bindLayoutContractsCacheService(service: LayoutContractsCacheServiceImpl): LayoutContractsCacheService

    /**
     * The implementation is internal, which this internal module can still bind.
     */
    @Binds
    @Singleton
    fun bindTopStoriesSectionCacheService(service: TopStoriesSectionCacheServiceImpl): TopStoriesSectionCacheService

    @Binds
    @Singleton
    fun bindScheduleCacheService(service: ScheduleCacheServiceImpl): ScheduleCacheService

}
