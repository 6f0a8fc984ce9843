package com.renrirex.selrivik;

import com.renrirex.domain.initializer.SelriVikInitializer;
import dagger.hilt.android.HiltAndroidApp;
import java.util.Set;
import javax.inject.Inject;

/** The renrirex news app: builds the Hilt graph and runs every bound start-up initializer. */
@HiltAndroidApp
public class SelriVikApplication extends Hilt_SelriVikApplication {
  @Inject Set<SelriVikInitializer> initializers;

  @Override public void onCreate() {
    super.onCreate();
    for (SelriVikInitializer initializer : initializers) initializer.initialize();
  }
}
