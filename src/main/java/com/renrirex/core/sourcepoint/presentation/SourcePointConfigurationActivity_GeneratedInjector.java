/*
 * Declares the hook through which a component injects fields into
 * SourcePointConfigurationActivity.
 */
package com.renrirex.core.sourcepoint.presentation;

public interface SourcePointConfigurationActivity_GeneratedInjector {
  void injectSourcePointConfigurationActivity(SourcePointConfigurationActivity unused);
}
