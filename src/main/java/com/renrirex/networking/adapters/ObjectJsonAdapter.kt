/*
 * Moshi adapter for untyped values that alters only how numbers are read; other tokens and all
 * writing go to the delegate.
 */
package com.renrirex.networking.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads JSON numbers as [Long] where possible and falls back to [delegate] otherwise.
 */
public class ObjectJsonAdapter(
    private val delegate: JsonAdapter<Any>,
    private val longAdapter: JsonAdapter<Long>,
) : JsonAdapter<Any>() {

    override fun fromJson(reader: JsonReader): Any? {
        if (reader.peek() == JsonReader.Token.NUMBER) {
            // peekJson reads a copy, so when longAdapter throws (e.g. 2.5) the delegate still
            // finds the number; skipValue consumes it only after success.
            return runCatching { longAdapter.fromJson(reader.peekJson()).also { reader.skipValue() } }
                .getOrElse { delegate.fromJson(reader) }
        }
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value)
    }
}
