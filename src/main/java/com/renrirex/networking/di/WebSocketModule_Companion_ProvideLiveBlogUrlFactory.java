/*
 * Supplies the live blog URL string from WebSocketModule's companion object through one shared
 * factory that takes no inputs.
 */
package com.renrirex.networking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketModule_Companion_ProvideLiveBlogUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideLiveBlogUrl();
  }

  public static WebSocketModule_Companion_ProvideLiveBlogUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideLiveBlogUrl() {
    // The call goes through Companion rather than an INSTANCE field, and a null URL raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebSocketModule.Companion.provideLiveBlogUrl());
  }

  private static final class InstanceHolder {
    static final WebSocketModule_Companion_ProvideLiveBlogUrlFactory INSTANCE = new WebSocketModule_Companion_ProvideLiveBlogUrlFactory();
  }
}
