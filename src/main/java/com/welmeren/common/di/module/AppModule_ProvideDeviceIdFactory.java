/*
 * Calls AppModule.provideDeviceId with the given Context and throws NullPointerException if the ID
 * is null.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceIdFactory {
  public static String proxyProvideDeviceId(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceId(context));
  }
}
