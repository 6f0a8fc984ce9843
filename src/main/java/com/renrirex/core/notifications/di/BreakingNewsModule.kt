/*
 * Provides a new BreakingNewsService on each request, and building it also makes it the instance
 * getInstance returns.
 */
package com.renrirex.core.notifications.di

import com.renrirex.core.notifications.breakingnews.service.BreakingNewsService
import dagger.Module
import dagger.Provides

@Module
internal object BreakingNewsModule {

  @Provides
  fun provideBreakingNewsService(): BreakingNewsService = BreakingNewsService()
}
