/*
 * Exposes ReviewAppModule.provideReviewApp() as a Dagger Factory. There is one shared, lazily
 * created factory object, and every get() calls the module method again.
 */
package com.renrirex.screens.reviewapp.di;

import com.renrirex.screens.reviewapp.utilities.ReviewApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewAppModule_ProvideReviewAppFactory implements Factory<ReviewApp> {
  @Override
  public ReviewApp get() {
    return provideReviewApp();
  }

  public static ReviewAppModule_ProvideReviewAppFactory create() {
    // The holder class defers creating the single instance until create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static ReviewApp provideReviewApp() {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(ReviewAppModule.INSTANCE.provideReviewApp());
  }

  private static final class InstanceHolder {
    static final ReviewAppModule_ProvideReviewAppFactory INSTANCE = new ReviewAppModule_ProvideReviewAppFactory();
  }
}
