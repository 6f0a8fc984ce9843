/*
 * Wraps WebSocketModule as an included module and adds its bindings unchanged.
 */
package com.renrirex.networking.di;

@dagger.Module(includes = WebSocketModule.class)
public final class HiltWrapper_WebSocketModule {
}
