/*
 * Gives Dagger a new ReviewApp on each injection, since the binding has no scope.
 */
package com.renrirex.screens.reviewapp.di

import com.renrirex.screens.reviewapp.utilities.ReviewApp

import dagger.Module
import dagger.Provides

@Module
object ReviewAppModule {

    @Provides
    fun provideReviewApp(): ReviewApp =
        ReviewApp()
}
