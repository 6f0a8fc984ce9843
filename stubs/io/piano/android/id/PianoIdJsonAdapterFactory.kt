// Stand-in for the Piano ID sign-in SDK's Moshi adapters (not served by the registries here): reads
// a token object {"access_token", "refresh_token", "expires_in" (epoch seconds)}.
package io.piano.android.id

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.piano.android.id.models.PianoIdToken
import java.lang.reflect.Type
import java.util.Date

class PianoIdJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == PianoIdToken::class.java) TokenAdapter() else null

    private class TokenAdapter : JsonAdapter<PianoIdToken>() {
        override fun fromJson(reader: JsonReader): PianoIdToken {
            var access = ""
            var refresh = ""
            var expires = 0L
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "access_token" -> access = reader.nextString()
                    "refresh_token" -> refresh = reader.nextString()
                    "expires_in" -> expires = reader.nextLong()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return PianoIdToken(access, refresh, Date(expires * 1000))
        }

        override fun toJson(writer: JsonWriter, value: PianoIdToken?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("access_token").value(value.accessToken)
            writer.name("refresh_token").value(value.refreshToken)
            writer.name("expires_in").value(value.expiresIn.time / 1000)
            writer.endObject()
        }
    }
}
