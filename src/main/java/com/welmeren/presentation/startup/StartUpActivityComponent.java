/*
 * Declares the start-up screen's two injection methods, one for the activity and one for its view
 * model.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.di.component.SSActivityComponent;

public interface StartUpActivityComponent extends SSActivityComponent {
    void injectStartUpActivity(StartUpActivity startUpActivity);

    void injectStartUpViewModel(StartUpViewModel startUpViewModel);
}
