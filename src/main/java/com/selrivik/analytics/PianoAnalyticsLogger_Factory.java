/*
 * Creates PianoAnalyticsLogger instances for Dagger from three providers: a Context, a
 * UserRepository and an IsPremiumUserUseCase. create stores the providers, and get resolves all
 * three on each call and passes them to newInstance, which invokes the constructor in the same
 * argument order.
 */
package com.selrivik.analytics;

import android.content.Context;

import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.IsPremiumUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PianoAnalyticsLogger_Factory implements Factory<PianoAnalyticsLogger> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IsPremiumUserUseCase> isPremiumUserProvider;

  private PianoAnalyticsLogger_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.isPremiumUserProvider = isPremiumUserProvider;
  }

  @Override
  public PianoAnalyticsLogger get() {
    // The arguments are evaluated left to right, so the context provider is asked first, then the
    // repository, then the use case; each call builds a new logger.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), isPremiumUserProvider.get());
  }

  public static PianoAnalyticsLogger_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IsPremiumUserUseCase> isPremiumUserProvider) {
    return new PianoAnalyticsLogger_Factory(contextProvider, userRepositoryProvider, isPremiumUserProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the logger directly; the
   * arguments must follow the constructor's order of context, repository, use case.
   */
  public static PianoAnalyticsLogger newInstance(Context context, UserRepository userRepository,
      IsPremiumUserUseCase isPremiumUser) {
    return new PianoAnalyticsLogger(context, userRepository, isPremiumUser);
  }
}
