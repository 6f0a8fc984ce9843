package com.renrirex.cast.di;

/**
 * Dagger module that only includes CastModule and its bindings.
 */
@dagger.Module(
    includes = com.renrirex.cast.di.CastModule.class
)
public final class HiltWrapper_CastModule {
}
