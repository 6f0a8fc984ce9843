/*
 * Declares a Dagger module whose only content is the included SubscriptionModule.
 */
package com.renrirex.subscription.api.di;

import dagger.Module;

@Module(
    includes = {
        SubscriptionModule.class
    }
)
public final class HiltWrapper_SubscriptionModule {
}
