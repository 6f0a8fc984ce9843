/*
 * Wraps AutoPlayMediaOptionsModule so Hilt can include its bindings through this module.
 */
package com.renrirex.screens.autoPlayMedia.presentation.di;

@dagger.Module(
    includes = {
        AutoPlayMediaOptionsModule.class
    }
)
public final class HiltWrapper_AutoPlayMediaOptionsModule {
}
