/*
 * Sets a subscriptions view model's account data source from outside the view model, through one
 * static method; the private constructor means the class has no instances.
 */
package com.welmeren.common.presentation.subscribe;

import com.welmeren.common.data.datasources.AccountDataSource;

/**
 * The field setter the components call after BaseViewModel's.
 */
public final class BaseSubscriptionsViewModel_MembersInjector {
    private BaseSubscriptionsViewModel_MembersInjector() {
    }

    public static void injectAccountDataSource(BaseSubscriptionsViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }
}
