/*
 * Dagger module that declares no bindings itself and only includes ScheduleModule.
 */
package com.renrirex.watch.presentation.screens.schedule.di;

@dagger.Module(
    includes = {
        ScheduleModule.class
    }
)
public final class HiltWrapper_ScheduleModule {
}
