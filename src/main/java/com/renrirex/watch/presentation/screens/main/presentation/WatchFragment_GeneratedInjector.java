/*
 * Declares the hook through which the component injects dependencies into an existing
 * WatchFragment.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

public interface WatchFragment_GeneratedInjector {
  void injectWatchFragment(WatchFragment watchFragment);
}
