/*
 * Dagger module with no bindings of its own that includes CoreModule.
 */
package com.renrirex.core.di;

@dagger.Module(
    includes = CoreModule.class
)
public final class HiltWrapper_CoreModule {
}
