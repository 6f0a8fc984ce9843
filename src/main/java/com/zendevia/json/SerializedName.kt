/*
 * Runtime field annotation giving a JSON key, optional alternates and a required order.
 */
package com.zendevia.json

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializedName(
    val name: String,
    val alternate: Array<String> = [],
    val order: Int
)
