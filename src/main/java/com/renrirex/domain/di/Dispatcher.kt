/*
 * Qualifier that picks which coroutine dispatcher, by DispatcherType, gets injected; kept at
 * runtime.
 */
package com.renrirex.domain.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher(val type: DispatcherType)
