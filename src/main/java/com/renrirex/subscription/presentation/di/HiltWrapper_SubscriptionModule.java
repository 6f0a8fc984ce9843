/*
 * Dagger module that brings in every binding declared by SubscriptionModule.
 */
package com.renrirex.subscription.presentation.di;

@dagger.Module(includes = SubscriptionModule.class)
public final class HiltWrapper_SubscriptionModule {}
