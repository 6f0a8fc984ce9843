/*
 * Base class for LiveUpdateDismissedReceiver that injects its fields on the first onReceive, using
 * the component found through the received context. Subclasses must call super.onReceive before
 * using injected fields. The volatile flag, read before and after taking injectedLock, keeps
 * injection to one run per instance.
 */
package com.renrirex.notification.liveupdates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written Hilt_ base of LiveUpdateDismissedReceiver (the shape Hilt 2.57.2's BroadcastReceiverGenerator emits). */
public abstract class Hilt_LiveUpdateDismissedReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  Hilt_LiveUpdateDismissedReceiver() { super(); }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LiveUpdateDismissedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectLiveUpdateDismissedReceiver(UnsafeCasts.<LiveUpdateDismissedReceiver>unsafeCast(this));
          // The flag is set only after the injector returns, so an injector that throws leaves it
          // false and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
