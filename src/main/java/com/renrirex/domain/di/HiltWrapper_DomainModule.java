/*
 * An empty Dagger module whose only job is to pull in DomainModule through its includes list.
 */
package com.renrirex.domain.di;

import dagger.Module;

@Module(includes = {DomainModule.class})
public final class HiltWrapper_DomainModule {
}
