/*
 * Dagger module with no bindings of its own that includes PasskeyModule.
 */
package com.renrirex.core.di;

@dagger.Module(
    includes = PasskeyModule.class
)
public final class HiltWrapper_PasskeyModule {
}
