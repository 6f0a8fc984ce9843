/*
 * Parses a JSON string into a Piano ID token with a Moshi instance that includes the Piano ID
 * adapter factory. The adapter is nullSafe, so the JSON literal null yields a null token instead
 * of an error.
 */
package com.galvanex.authentication.infrastructure.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import io.piano.android.id.PianoIdJsonAdapterFactory
import io.piano.android.id.models.PianoIdToken

import javax.inject.Inject

class PianoIdTokenMapper @Inject constructor() {

    private val moshi = Moshi.Builder()
        .add(PianoIdJsonAdapterFactory())
        .build()

    private val pianoIdTokenJsonAdapter: JsonAdapter<PianoIdToken?> =
        moshi.adapter(PianoIdToken::class.java).nullSafe()

    fun mapToPianoIdToken(token: String): PianoIdToken? {
        return pianoIdTokenJsonAdapter.fromJson(token)
    }
}
