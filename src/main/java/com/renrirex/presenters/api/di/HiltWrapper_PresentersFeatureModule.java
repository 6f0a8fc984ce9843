/*
 * A Dagger module that includes PresentersFeatureModule so its bindings are pulled in wherever
 * this wrapper is installed.
 */
package com.renrirex.presenters.api.di;

@dagger.Module(
    includes = {
        PresentersFeatureModule.class
    }
)
public final class HiltWrapper_PresentersFeatureModule {
}
