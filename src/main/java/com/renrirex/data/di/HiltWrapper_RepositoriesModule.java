/*
 * Registers RepositoriesModule with Dagger by including it in this empty module.
 */
package com.renrirex.data.di;

@dagger.Module(
        includes = RepositoriesModule.class
)
public final class HiltWrapper_RepositoriesModule {
}
