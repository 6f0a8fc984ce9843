/*
 * Registers ManagersModule with Dagger by including it in this empty module.
 */
package com.renrirex.data.di;

@dagger.Module(
        includes = ManagersModule.class
)
public final class HiltWrapper_ManagersModule {
}
