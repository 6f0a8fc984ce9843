/*
 * A Dagger module with no bindings of its own that brings in GBNMyFeedModule through includes.
 */
package com.renrirex.myGBN.screens.myfeed.di;

import dagger.Module;

@Module(
    includes = {
        GBNMyFeedModule.class
    }
)
public final class HiltWrapper_GBNMyFeedModule {
}
