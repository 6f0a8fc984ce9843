/*
 * Converts NetworkResponse values to and from a JSON object with the keys statusCode, body, error
 * and header. Reading walks the object's keys once, matches each one against options to pick one
 * of three delegate adapters taken from the Moshi instance, and builds the response only after
 * endObject. Writing emits all four keys in a fixed order.
 */
package tv.melsadex.sdk.engine.bridges.network

import Qe.JsonAdapter
import Qe.JsonReader
import Qe.JsonWriter
import Qe.Moshi
import Qe.Types
import Re.Util

class NetworkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkResponse>() {
    /**
     * Each name's position here is the branch number that selectName returns in fromJson's when,
     * so reordering these names means reordering those branches.
     */
    private val options = JsonReader.Options.of("statusCode", "body", "error", "header")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "statusCode")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "body")

    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "header")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. A null
     * statusCode fails at once, while an absent one fails only after the whole object is read;
     * body, error and header stay null when absent.
     */
    override fun fromJson(reader: JsonReader): NetworkResponse {
        var statusCode: Int? = null
        var body: String? = null
        var error: String? = null
        var header: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                        "statusCode", reader)
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> error = nullableStringAdapter.fromJson(reader)
                3 -> header = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value are consumed so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NetworkResponse(
            statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode",
                reader),
            body = body,
            error = error,
            header = header
        )
    }

    /**
     * writer.name is called for every field whatever its value, so null body, error or header
     * still go to their delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value_: NetworkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("header")
        nullableListOfStringAdapter.toJson(writer, value_.header)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
            .append("NetworkResponse")
            .append(')')
    }
}
