/*
 * Declares the hook used to inject dependencies into a LiveUpdateDismissedReceiver.
 */
package com.renrirex.notification.liveupdates;

public interface LiveUpdateDismissedReceiver_GeneratedInjector {
  void injectLiveUpdateDismissedReceiver(LiveUpdateDismissedReceiver liveUpdateDismissedReceiver);
}
