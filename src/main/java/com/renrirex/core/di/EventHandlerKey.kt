/*
 * Map key annotation that lets Dagger collect bindings into a map keyed by an Event subclass.
 */
package com.renrirex.core.di

import com.renrirex.core.presentation.Event
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER)
annotation class EventHandlerKey(val value: KClass<out Event>)
