/*
 * Supplies the Gson from the static APIModule.createGsonWithNulls, with no module instance or
 * inputs, through one shared factory object that create() always returns.
 */
package com.welmeren.common.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideGsonSerializeNullsFactory implements Provider {
   @Override
   public Gson get() {
      return provideGsonSerializeNulls();
   }

   public static APIModule_ProvideGsonSerializeNullsFactory create() {
      return com.welmeren.common.di.module.APIModule_ProvideGsonSerializeNullsFactory.InstanceHolder.getInstance();
   }

   public static Gson provideGsonSerializeNulls() {
      return Preconditions.checkNotNullFromProvides(APIModule.createGsonWithNulls());
   }

   /**
    * The JVM initializes this nested class only when create() first reads it, so INSTANCE is built
    * once, lazily, with no explicit locking.
    */
   public static final class InstanceHolder {
      public static final APIModule_ProvideGsonSerializeNullsFactory INSTANCE = new APIModule_ProvideGsonSerializeNullsFactory();

      public static APIModule_ProvideGsonSerializeNullsFactory getInstance() {
         return INSTANCE;
      }
   }
}
