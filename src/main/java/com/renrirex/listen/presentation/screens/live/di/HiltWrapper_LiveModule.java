/*
 * Dagger module that only includes LiveModule and adds no bindings of its own.
 */
package com.renrirex.listen.presentation.screens.live.di;

@dagger.Module(
    includes = {
        LiveModule.class
    }
)
public final class HiltWrapper_LiveModule {
}
