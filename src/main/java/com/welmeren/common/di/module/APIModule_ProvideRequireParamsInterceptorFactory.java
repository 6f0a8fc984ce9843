/*
 * Supplies an OkHttp Interceptor from the held APIModule's createParamsInterceptor, which takes a
 * SharedPrefDataSource, two strings and a Context pulled from four providers on each get(). The
 * two string inputs share one type, so only their positions keep them apart: the first comes
 * before the Context and the second after it.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class APIModule_ProvideRequireParamsInterceptorFactory implements Provider {
   public final APIModule module;
   public final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;
   public final Provider<String> firstStringProvider;
   public final Provider<Context> contextProvider;
   /**
    * Same type as firstStringProvider. Swapping the two in the constructor or create compiles
    * fine, but sends each string to the other parameter.
    */
   public final Provider<String> secondStringProvider;

   public APIModule_ProvideRequireParamsInterceptorFactory(APIModule module, Provider<SharedPrefDataSource> sharedPrefDataSourceProvider, Provider<String> firstStringProvider, Provider<Context> contextProvider, Provider<String> secondStringProvider) {
      this.module = module;
      this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
      this.firstStringProvider = firstStringProvider;
      this.contextProvider = contextProvider;
      this.secondStringProvider = secondStringProvider;
   }

   @Override
   public Interceptor get() {
      // The argument order mirrors createParamsInterceptor's parameter list exactly, and that
      // order is the only link between each provider and its parameter.
      return provideRequireParamsInterceptor(this.module, this.sharedPrefDataSourceProvider.get(), this.firstStringProvider.get(), this.contextProvider.get(), this.secondStringProvider.get());
   }

   public static APIModule_ProvideRequireParamsInterceptorFactory create(APIModule module, Provider<SharedPrefDataSource> sharedPrefDataSourceProvider, Provider<String> firstStringProvider, Provider<Context> contextProvider, Provider<String> secondStringProvider) {
      return new APIModule_ProvideRequireParamsInterceptorFactory(module, sharedPrefDataSourceProvider, firstStringProvider, contextProvider, secondStringProvider);
   }

   public static Interceptor provideRequireParamsInterceptor(APIModule module, SharedPrefDataSource sharedPrefDataSource, String firstString, Context context, String secondString) {
      // A null interceptor from the module throws a NullPointerException here.
      return Preconditions.checkNotNullFromProvides(module.createParamsInterceptor(sharedPrefDataSource, firstString, context, secondString));
   }
}
