// Stand-in for the Piano ID sign-in SDK (io.piano.android:id, not served here): the token model
// and the Moshi adapter factory the app uses to read a token handed back by the sign-in page.
package io.piano.android.id

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.piano.android.id.models.PianoIdToken
import java.lang.reflect.Type
import java.util.Date

/** Reads {"access_token", "refresh_token", "expires_in" (epoch seconds)} into a PianoIdToken. */
class PianoIdJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == PianoIdToken::class.java) TokenAdapter else null

    private object TokenAdapter : JsonAdapter<PianoIdToken>() {
        override fun fromJson(reader: JsonReader): PianoIdToken {
            var accessToken = ""
            var refreshToken = ""
            var expiresIn = 0L
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "access_token" -> accessToken = reader.nextString()
                    "refresh_token" -> refreshToken = reader.nextString()
                    "expires_in" -> expiresIn = reader.nextLong()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return PianoIdToken(accessToken, refreshToken, Date(expiresIn * 1000))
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
