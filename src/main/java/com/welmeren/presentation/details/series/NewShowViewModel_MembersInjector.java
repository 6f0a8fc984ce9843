/*
 * Static setters that write a system service provider, a stream repository and a show repository
 * straight into a NewShowViewModel's fields. Each call overwrites its field and passes null
 * through unchecked. The setters are independent of each other, so the order of calls does not
 * matter.
 */
package com.welmeren.presentation.details.series;

import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.utils.SystemServiceProvider;

public final class NewShowViewModel_MembersInjector {
  public static void injectSystemServiceProvider(NewShowViewModel instance,
      SystemServiceProvider systemServiceProvider) {
    instance.systemServiceProvider = systemServiceProvider;
  }

  public static void injectStreamRepository(NewShowViewModel instance,
      StreamRepository streamRepository) {
    instance.streamRepository = streamRepository;
  }

  public static void injectShowRepository(NewShowViewModel instance,
      ShowRepository showRepository) {
    instance.showRepository = showRepository;
  }
}
