package com.renrirex.selrivik;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;
import com.renrirex.domain.initializer.SelriVikInitializer;
import dagger.hilt.android.HiltAndroidApp;
import java.util.Set;
import javax.inject.Inject;

/**
 * The renrirex news app: builds the Hilt graph, runs every bound start-up initializer and gives
 * WorkManager the Hilt worker factory (receipt and subscription sync workers).
 */
@HiltAndroidApp
public class SelriVikApplication extends Hilt_SelriVikApplication implements Configuration.Provider {
  // Injected first: building the initializers already asks WorkManager for its configuration.
  @Inject HiltWorkerFactory workerFactory;

  @Inject Set<SelriVikInitializer> initializers;

  @Override public void onCreate() {
    super.onCreate();
    for (SelriVikInitializer initializer : initializers) initializer.initialize();
  }

  @NonNull @Override public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().setWorkerFactory(workerFactory).build();
  }
}
