/*
 * Pluggable converter contract: canDeserialize decides whether an implementation handles a Type,
 * and deserialize builds that value from a JSONObject.
 */
package com.zendevia.json

import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

interface Deserializer {
    fun canDeserialize(type: Type): Boolean

    /**
     * The type and name arguments are passed through, so one implementation can serve several
     * targets.
     */
    @Throws(ClassNotFoundException::class, JSONException::class)
    fun deserialize(
        type: Type,
        name: String,
        jsonObject: JSONObject
    ): Any?

    fun setFwJson(fwJson: FwJson)
}
