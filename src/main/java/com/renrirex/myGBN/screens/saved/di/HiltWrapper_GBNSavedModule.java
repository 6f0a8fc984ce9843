/*
 * Wraps GBNSavedModule so its bindings enter the graph through this module's includes list.
 */
package com.renrirex.myGBN.screens.saved.di;

import dagger.Module;

@Module(
    includes = {
        GBNSavedModule.class
    }
)
public final class HiltWrapper_GBNSavedModule {
}
