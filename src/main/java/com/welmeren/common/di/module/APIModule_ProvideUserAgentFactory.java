/*
 * Supplies a String built by the held APIModule's buildUserAgent from a Context, which is pulled
 * from its provider on each get().
 */
package com.welmeren.common.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideUserAgentFactory implements Provider {
   public final APIModule module;
   public final Provider<Context> contextProvider;

   public APIModule_ProvideUserAgentFactory(APIModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   @Override
   public String get() {
      return provideUserAgent(this.module, this.contextProvider.get());
   }

   public static APIModule_ProvideUserAgentFactory create(APIModule module, Provider<Context> contextProvider) {
      return new APIModule_ProvideUserAgentFactory(module, contextProvider);
   }

   public static String provideUserAgent(APIModule module, Context context) {
      // A null string from buildUserAgent throws a NullPointerException here, so the injected
      // value is never null.
      return Preconditions.checkNotNullFromProvides(module.buildUserAgent(context));
   }
}
