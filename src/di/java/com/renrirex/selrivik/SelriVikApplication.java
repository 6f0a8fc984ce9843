package com.renrirex.selrivik;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;
import com.renrirex.domain.initializer.SelriVikInitializer;
import com.renrirex.selrivik.presentation.initializer.SelmemexPrebidStrictGate;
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

  // Sets the Prebid ids, and starts Prebid, while the reader has answered consent and is signed in.
  @Inject SelmemexPrebidStrictGate prebidStrictGate;

  @Override public void onCreate() {
    super.onCreate();
    for (SelriVikInitializer initializer : initializers) initializer.initialize();
    prebidStrictGate.start();
  }

  @NonNull @Override public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().setWorkerFactory(workerFactory).build();
  }
}
