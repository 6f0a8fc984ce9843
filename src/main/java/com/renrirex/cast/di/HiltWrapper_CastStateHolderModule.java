package com.renrirex.cast.di;

/**
 * Dagger module that only includes the bindings of CastStateHolderModule.
 */
@dagger.Module(
    includes = com.renrirex.cast.di.CastStateHolderModule.class
)
public final class HiltWrapper_CastStateHolderModule {
}
