package com.galvanex.authentication.infrastructure.di;

/**
 * Hilt module that wraps the original {@link RepositoryModule} class.
 */
@dagger.Module(
    includes = RepositoryModule.class
)
public final class HiltWrapper_RepositoryModule {
}
