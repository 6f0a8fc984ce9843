// Stand-in for the Piano ID sign-in SDK's token (not served by the registries here).
package io.piano.android.id.models

import java.util.Date

class PianoIdToken(val accessToken: String, val refreshToken: String, val expiresIn: Date)
