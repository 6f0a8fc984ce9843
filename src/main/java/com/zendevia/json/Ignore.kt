/*
 * Marker annotation kept at runtime so reflection can find it on fields and functions.
 */
package com.zendevia.json

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class Ignore
