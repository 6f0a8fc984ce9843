/*
 * Qualifier that marks the top stories FeatureMainUiStateFactory binding apart from other
 * implementations.
 */
package com.renrirex.topstories.presentation.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class TopStoriesStateFactory
