// Stand-in for the Piano ID sign-in SDK's token model (see PianoIdJsonAdapterFactory.kt).
package io.piano.android.id.models

import java.util.Date

data class PianoIdToken(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Date,
)
