/*
 * A module that only includes MyGBNModule and declares no bindings of its own.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.di;

@dagger.Module(includes = MyGBNModule.class)
public final class HiltWrapper_MyGBNModule {
}
