/*
 * Supplies the Gson built by the static APIModule.createGson, which needs no module instance and
 * no inputs, and hands out one shared factory object through a nested holder class.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideGsonFactory implements Provider {
   @Override
   public Gson get() {
      return provideGson();
   }

   public static APIModule_ProvideGsonFactory create() {
      return com.welmeren.common.di.module.APIModule_ProvideGsonFactory.InstanceHolder.getInstance();
   }

   public static Gson provideGson() {
      // Throws a NullPointerException if createGson returns null, so get() never yields null.
      return Preconditions.checkNotNullFromProvides(APIModule.createGson());
   }

   public static final class InstanceHolder {
      public static final APIModule_ProvideGsonFactory INSTANCE = new APIModule_ProvideGsonFactory();

      public static APIModule_ProvideGsonFactory getInstance() {
         return INSTANCE;
      }
   }
}
