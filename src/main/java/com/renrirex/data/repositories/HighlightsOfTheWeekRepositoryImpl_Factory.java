/*
 * Wraps a single HighlightsOfTheWeekService provider so that Dagger can build a new
 * HighlightsOfTheWeekRepositoryImpl on every get call.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.service.HighlightsOfTheWeekService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HighlightsOfTheWeekRepositoryImpl_Factory implements Factory<HighlightsOfTheWeekRepositoryImpl> {
  private final Provider<HighlightsOfTheWeekService> serviceProvider;

  private HighlightsOfTheWeekRepositoryImpl_Factory(
      Provider<HighlightsOfTheWeekService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HighlightsOfTheWeekRepositoryImpl get() {
    // The service is resolved again on each call, not once when create runs.
    return newInstance(serviceProvider.get());
  }

  public static HighlightsOfTheWeekRepositoryImpl_Factory create(
      Provider<HighlightsOfTheWeekService> serviceProvider) {
    return new HighlightsOfTheWeekRepositoryImpl_Factory(serviceProvider);
  }

  public static HighlightsOfTheWeekRepositoryImpl newInstance(HighlightsOfTheWeekService service) {
    return new HighlightsOfTheWeekRepositoryImpl(service);
  }
}
