package com.welmeren.presentation.details;

/**
 * Injector that fills the radio page's resources and account.
 */
public interface RadioFragmentComponent {

    void inject(RadioFragment fragment);
}
