/*
 * Wraps an optional PianoUser with a numeric code and ts value.
 */
package com.renrirex.domain.models

data class PianoUserData(
    val code: Int,
    val ts: Int,
    val user: PianoUser?
)
