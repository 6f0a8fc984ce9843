/*
 * Dagger module that only includes RegistrationWallModule, so installing it brings in that
 * module's bindings.
 */
package com.renrirex.remoteconfig.categoryparametrization.di;

import dagger.Module;

@Module(
    includes = {
        RegistrationWallModule.class
    }
)
public final class HiltWrapper_RegistrationWallModule {
}
