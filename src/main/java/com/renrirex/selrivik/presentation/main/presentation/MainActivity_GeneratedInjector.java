/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.renrirex.selrivik.presentation.main.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
