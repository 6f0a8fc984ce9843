/*
 * Empty Dagger module that pulls in SettingsModule's bindings through includes.
 */
package com.renrirex.screens.settings.presentation.di;

@dagger.Module(includes = SettingsModule.class)
public final class HiltWrapper_SettingsModule {
}
