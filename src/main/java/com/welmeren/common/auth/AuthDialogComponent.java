/*
 * Injection contract for the auth dialog: the activity component plus member injection for the
 * new-auth and subscriptions view models.
 */
package com.welmeren.common.auth;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;

public interface AuthDialogComponent extends SSActivityComponent {
    void injectNewAuthViewModel(NewAuthViewModel newAuthViewModel);
    void injectSubscriptionsViewModel(BaseSubscriptionsViewModel baseSubscriptionsViewModel);
}
