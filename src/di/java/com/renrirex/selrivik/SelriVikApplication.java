package com.renrirex.selrivik;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;
import com.renrirex.core.preferences.OnboardingPreferences;
import com.renrirex.domain.initializer.SelriVikConditionalInitializer;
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

  // The consent-gated initializers (ads, Taboola, Outbrain): run at each start of a reader who has
  // answered the consent request (onboarding runs them when it is answered).
  @Inject Set<SelriVikConditionalInitializer> conditionalInitializers;

  @Inject OnboardingPreferences onboardingPreferences;

  // Sets the Prebid ids, and starts Prebid, while the reader has answered consent and is signed in.
  @Inject SelmemexPrebidStrictGate prebidStrictGate;

  @Override public void onCreate() {
    super.onCreate();
    for (SelriVikInitializer initializer : initializers) initializer.initialize();
    if (onboardingPreferences.isCmpRequestAnswered()) {
      for (SelriVikConditionalInitializer initializer : conditionalInitializers) initializer.initialize();
    }
    prebidStrictGate.start();
  }

  @NonNull @Override public Configuration getWorkManagerConfiguration() {
    // The app's own process (named by its package) runs the work.
    return new Configuration.Builder().setWorkerFactory(workerFactory).setDefaultProcessName(getPackageName()).build();
  }
}
