/*
 * Gives the application a lazily built singleton component and injects the application's fields
 * from it once, before Application.onCreate runs.
 */
package com.renrirex.selrivik;

import android.app.Application;
import androidx.annotation.CallSuper;
import com.renrirex.app.di.DaggerAppHiltComponents_SingletonC;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written Hilt_ base of the application (shape of Hilt 2.57.2's ApplicationGenerator output). */
public abstract class Hilt_SelriVikApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The lambda runs on the first generatedComponent call and passes this application to
   * ApplicationContextModule.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerAppHiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SelriVikApplication.this)).build());

  @Override public final ApplicationComponentManager componentManager() { return componentManager; }

  @Override public final Object generatedComponent() { return componentManager().generatedComponent(); }

  @CallSuper @Override public void onCreate() {
    // Injection runs before super.onCreate, so a subclass's fields are already set when its own
    // onCreate continues.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so repeated calls inject only once.
      injected = true;
      ((SelriVikApplication_GeneratedInjector) generatedComponent())
          .injectSelriVikApplication(UnsafeCasts.<SelriVikApplication>unsafeCast(this));
    }
  }
}
