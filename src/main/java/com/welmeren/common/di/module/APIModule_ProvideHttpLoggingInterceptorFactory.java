/*
 * Supplies the HttpLoggingInterceptor made by the held APIModule's createHttpLoggingInterceptor,
 * calling it anew on each get().
 */
package com.welmeren.common.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class APIModule_ProvideHttpLoggingInterceptorFactory implements Provider {
   public final APIModule module;

   public APIModule_ProvideHttpLoggingInterceptorFactory(APIModule module) {
      this.module = module;
   }

   @Override
   public HttpLoggingInterceptor get() {
      return provideHttpLoggingInterceptor(this.module);
   }

   public static APIModule_ProvideHttpLoggingInterceptorFactory create(APIModule module) {
      return new APIModule_ProvideHttpLoggingInterceptorFactory(module);
   }

   public static HttpLoggingInterceptor provideHttpLoggingInterceptor(APIModule module) {
      // The non-null check turns a null result from the module into an immediate
      // NullPointerException at injection time.
      return Preconditions.checkNotNullFromProvides(module.createHttpLoggingInterceptor());
   }
}
