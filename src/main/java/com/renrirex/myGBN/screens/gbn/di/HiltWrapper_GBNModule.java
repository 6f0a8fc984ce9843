/*
 * Wraps GBNModule so that Hilt installs its bindings through this empty module.
 */
package com.renrirex.myGBN.screens.gbn.di;

@dagger.Module(includes = GBNModule.class)
public final class HiltWrapper_GBNModule {
}
