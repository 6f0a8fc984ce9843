/*
 * Static setters that write a system service provider and a stream repository straight into a
 * NewSeriesViewModel's fields. They make no null check, so a null argument is stored as is.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.SystemServiceProvider;

public final class NewSeriesViewModel_MembersInjector {
  public static void injectSystemServiceProvider(NewSeriesViewModel instance,
      SystemServiceProvider systemServiceProvider) {
    instance.systemServiceProvider = systemServiceProvider;
  }

  public static void injectStreamRepository(NewSeriesViewModel instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }
}
