/*
 * Supplies the Room database through AppModule.provideAppDatabase, taking a Context from its
 * provider on each get; a null database is rejected with NullPointerException.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.data.room.AppDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDatabaseFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideAppDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here: each get makes the module build another database object, so keeping
    // a single one is up to the caller.
    return proxyProvideAppDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideAppDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideAppDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
