/*
 * Dagger module with no bindings of its own that pulls in BreakingNewsModule.
 */
package com.renrirex.core.notifications.di;

@dagger.Module(includes = BreakingNewsModule.class)
public final class HiltWrapper_BreakingNewsModule {
}
