/*
 * Supplies HighlightsStateFactoryImpl, whose constructor takes no arguments, so the factory holds
 * no state and one shared factory instance serves every caller.
 */
package com.renrirex.watch.presentation.screens.highlights.state.factory;

import dagger.internal.Factory;

public final class HighlightsStateFactoryImpl_Factory implements Factory<HighlightsStateFactoryImpl> {
  @Override
  public HighlightsStateFactoryImpl get() {
    return newInstance();
  }

  public static HighlightsStateFactoryImpl_Factory create() {
    // The holder class is initialised on first access, so the shared factory is created lazily and
    // only once. get() still builds a new HighlightsStateFactoryImpl on each call.
    return InstanceHolder.INSTANCE;
  }

  public static HighlightsStateFactoryImpl newInstance() {
    return new HighlightsStateFactoryImpl();
  }

  private static final class InstanceHolder {
    static final HighlightsStateFactoryImpl_Factory INSTANCE = new HighlightsStateFactoryImpl_Factory();
  }
}
