/*
 * Dagger module that makes SubscriptionProviderImpl the object injected wherever
 * SubscriptionProvider is requested.
 */
package com.renrirex.subscription.api.di

import com.renrirex.api.SubscriptionProvider
import com.renrirex.subscription.api.SubscriptionProviderImpl

import dagger.Binds
import dagger.Module

@Module
interface SubscriptionModule {
    @Binds
    fun bindSubscriptionProvider(impl: SubscriptionProviderImpl): SubscriptionProvider
}
