/*
 * Pairs a non-null id with a name, and both are required.
 */
package com.renrirex.domain.models

data class MyFeed(
    val id: Long,
    val name: String
)
