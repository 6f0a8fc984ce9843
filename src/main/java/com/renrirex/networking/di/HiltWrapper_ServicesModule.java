/*
 * Wraps ServicesModule as an included module and adds its bindings unchanged.
 */
package com.renrirex.networking.di;

@dagger.Module(includes = ServicesModule.class)
public final class HiltWrapper_ServicesModule {
}
