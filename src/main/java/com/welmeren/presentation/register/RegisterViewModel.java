package com.welmeren.presentation.register;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.register.BaseRegisterViewModel;

/**
 * The register screen's view model: the base's registration, filled from the screen's component.
 */
public class RegisterViewModel extends BaseRegisterViewModel {

    @Override
    public void inject(SSActivityComponent activityComponent) {
        ((RegisterActivityComponent) activityComponent).inject(this);
    }
}
