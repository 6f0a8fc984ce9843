/*
 * Qualifier that separates same-typed bindings marked PianoResources, kept at runtime.
 */
package com.galvanex.authentication.infrastructure.di.qualifiers

import javax.inject.Qualifier

import kotlin.annotation.MustBeDocumented

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class PianoResources
