// Stand-in for the converter class of the ktor-moshi library (not served here), whose
// Configuration.moshi() extension the app carries in src/main/java/com/caltefen/ktor/moshi:
// a ktor ContentConverter that reads and writes JSON bodies with the given Moshi.
package com.caltefen.ktor.moshi

import com.squareup.moshi.Moshi
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.withCharset
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import java.lang.reflect.Type
import java.nio.charset.Charset
import kotlin.reflect.javaType

class MoshiConverter(private val moshi: Moshi = Moshi.Builder().build()) : ContentConverter {
    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): OutgoingContent {
        val type = typeInfo.javaType()
        return TextContent(moshi.adapter<Any?>(type).toJson(value), contentType.withCharset(charset))
    }

    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? {
        val type = typeInfo.javaType()
        val text = String(content.readRemaining().readByteArray(), charset)
        return moshi.adapter<Any?>(type).fromJson(text)
    }
}

@OptIn(ExperimentalStdlibApi::class)
private fun TypeInfo.javaType(): Type = kotlinType?.javaType ?: type.java
