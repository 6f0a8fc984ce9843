/*
 * Dagger module that binds the billing service and the active-subscription sync use case to their
 * implementations, each as one shared instance within a @Singleton-scoped component.
 */
package com.renrirex.billing.di

import com.renrirex.billing.BillingService
import com.renrirex.billing.BillingServiceImpl
import com.renrirex.billing.sync.SyncActiveSubscriptionUseCaseImpl
import com.renrirex.domain.usecases.SyncActiveSubscriptionUseCase

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal interface BillingServiceModule {

    @Binds
    @Singleton
    fun bindBillingService(impl: BillingServiceImpl): BillingService

    @Binds
    @Singleton
    fun bindSyncActiveSubscriptionUseCase(impl: SyncActiveSubscriptionUseCaseImpl): SyncActiveSubscriptionUseCase

}
