/*
 * Brings AuthenticationModule's bindings into the Dagger graph through an empty wrapper module.
 */
package com.galvanex.authentication.presentation.di;

@dagger.Module(
    includes = AuthenticationModule.class
)
public final class HiltWrapper_AuthenticationModule {
}
