/*
 * Declares the one method that injects a TopStoriesFragment's dependencies.
 */
package com.renrirex.topstories.presentation;

public interface TopStoriesFragment_GeneratedInjector {
  void injectTopStoriesFragment(TopStoriesFragment topStoriesFragment);
}
