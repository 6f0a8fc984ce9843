/*
 * Pulls EndpointsModule's bindings into the graph by listing it as an included module.
 */
package com.renrirex.networking.di;

@dagger.Module(includes = EndpointsModule.class)
public final class HiltWrapper_EndpointsModule {
}
