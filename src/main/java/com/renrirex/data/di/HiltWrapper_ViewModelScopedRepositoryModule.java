/*
 * Registers ViewModelScopedRepositoryModule with Dagger by including it in this empty module.
 */
package com.renrirex.data.di;

@dagger.Module(
        includes = ViewModelScopedRepositoryModule.class
)
public final class HiltWrapper_ViewModelScopedRepositoryModule {
}
