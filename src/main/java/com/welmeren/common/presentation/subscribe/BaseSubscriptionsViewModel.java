package com.welmeren.common.presentation.subscribe;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;

/**
 * Base of the subscription screens' view models: the plans the account holds, and each screen's own
 * component injecting it.
 */
public abstract class BaseSubscriptionsViewModel extends BaseViewModel {

    public AccountDataSource accountDataSource;

    @Override
    public void inject(SSActivityComponent activityComponent) {
        injectDependencies(activityComponent);
    }

    public abstract void injectDependencies(SSActivityComponent activityComponent);
}
