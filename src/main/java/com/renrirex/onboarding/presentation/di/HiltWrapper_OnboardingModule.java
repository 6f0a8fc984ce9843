/*
 * A Dagger module that adds no bindings itself and only includes OnboardingModule.
 */
package com.renrirex.onboarding.presentation.di;

import dagger.Module;

@Module(
    includes = {
        OnboardingModule.class
    }
)
public final class HiltWrapper_OnboardingModule {
}
