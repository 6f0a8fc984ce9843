/*
 * Dagger module with no bindings of its own that includes ConnectivityStateHolderModule.
 */
package com.renrirex.connectivity.di;

@dagger.Module(
    includes = ConnectivityStateHolderModule.class
)
public final class HiltWrapper_ConnectivityStateHolderModule {
}
