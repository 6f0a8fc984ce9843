package com.renrirex.billing.di;

/**
 * Wrapper module that includes {@link BillingServiceModule}.
 * */
@dagger.Module(
    includes = {
        BillingServiceModule.class
    }
)
public final class HiltWrapper_BillingServiceModule {
}
