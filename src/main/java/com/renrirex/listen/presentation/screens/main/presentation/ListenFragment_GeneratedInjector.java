/*
 * Declares the entry point through which an existing ListenFragment has its members injected.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

public interface ListenFragment_GeneratedInjector {
  void injectListenFragment(ListenFragment listenFragment);
}
