/*
 * A person's first and last name, kept as two separate strings.
 */
package com.renrirex.domain.models

data class UserName(
    val firstName: String,
    val lastName: String,
)
