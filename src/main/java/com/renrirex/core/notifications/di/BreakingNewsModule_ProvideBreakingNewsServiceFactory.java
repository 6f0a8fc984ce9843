/*
 * Obtains the BreakingNewsService from BreakingNewsModule's static INSTANCE and hands it to Dagger
 * through one shared factory. Both get and the static method call the module's provider method
 * afresh each time.
 */
package com.renrirex.core.notifications.di;

import com.renrirex.core.notifications.breakingnews.service.BreakingNewsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BreakingNewsModule_ProvideBreakingNewsServiceFactory implements Factory<BreakingNewsService> {
  @Override
  public BreakingNewsService get() {
    return provideBreakingNewsService();
  }

  public static BreakingNewsModule_ProvideBreakingNewsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BreakingNewsService provideBreakingNewsService() {
    // Throws NullPointerException instead of passing on a null service from the module.
    return Preconditions.checkNotNullFromProvides(BreakingNewsModule.INSTANCE.provideBreakingNewsService());
  }

  private static final class InstanceHolder {
    static final BreakingNewsModule_ProvideBreakingNewsServiceFactory INSTANCE = new BreakingNewsModule_ProvideBreakingNewsServiceFactory();
  }
}
