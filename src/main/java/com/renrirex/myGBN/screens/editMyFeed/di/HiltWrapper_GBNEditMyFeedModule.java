/*
 * Wraps GBNEditMyFeedModule, so including this module also pulls in its bindings.
 */
package com.renrirex.myGBN.screens.editMyFeed.di;

@dagger.Module(
    includes = GBNEditMyFeedModule.class
)
public final class HiltWrapper_GBNEditMyFeedModule {
}
