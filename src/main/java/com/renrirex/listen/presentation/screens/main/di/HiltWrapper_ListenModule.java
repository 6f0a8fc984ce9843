/*
 * Dagger module that declares no bindings of its own and only brings in ListenModule through its
 * includes list.
 */
package com.renrirex.listen.presentation.screens.main.di;

@dagger.Module(
    includes = {
        ListenModule.class
    }
)
public final class HiltWrapper_ListenModule {
}
