/*
 * Empty Dagger module that exists only to include DrawerSettingsModule.
 */
package com.renrirex.screens.settings.api.di;

@dagger.Module(
    includes = DrawerSettingsModule.class
)
public final class HiltWrapper_DrawerSettingsModule {
}
