/*
 * Supplies an OkHttp Interceptor from the held APIModule's createHeadersInterceptor, fed with a
 * SharedPrefDataSource, two strings and a Context from four providers on each get(). It takes
 * exactly the inputs of the require-params factory but calls a different module method. So the two
 * bindings can be wired from the same providers and still differ.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class APIModule_ProvideV3ParamsInterceptorFactory implements Provider {
   public final APIModule module;
   public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;
   public final Provider<String> firstStringProvider;
   public final Provider<Context> contextProvider;
   /**
    * Same type as firstStringProvider, so only its position after the Context tells
    * createHeadersInterceptor which string it is. Swapping the two compiles but sends each string
    * to the wrong parameter.
    */
   public final Provider<String> secondStringProvider;

   public APIModule_ProvideV3ParamsInterceptorFactory(APIModule module, Provider<SharedPrefDataSource> sharedPrefDataSourceProvider, Provider<String> firstStringProvider, Provider<Context> contextProvider, Provider<String> secondStringProvider) {
      this.module = module;
      this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
      this.firstStringProvider = firstStringProvider;
      this.contextProvider = contextProvider;
      this.secondStringProvider = secondStringProvider;
   }

   @Override
   public Interceptor get() {
      return provideV3ParamsInterceptor(this.module, this.sharedPrefDataSourceProvider.get(), this.firstStringProvider.get(), this.contextProvider.get(), this.secondStringProvider.get());
   }

   public static APIModule_ProvideV3ParamsInterceptorFactory create(APIModule module, Provider<SharedPrefDataSource> sharedPrefDataSourceProvider, Provider<String> firstStringProvider, Provider<Context> contextProvider, Provider<String> secondStringProvider) {
      return new APIModule_ProvideV3ParamsInterceptorFactory(module, sharedPrefDataSourceProvider, firstStringProvider, contextProvider, secondStringProvider);
   }

   public static Interceptor provideV3ParamsInterceptor(APIModule module, SharedPrefDataSource sharedPrefDataSource, String firstString, Context context, String secondString) {
      // A null interceptor from the module throws a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.createHeadersInterceptor(sharedPrefDataSource, firstString, context, secondString));
   }
}
