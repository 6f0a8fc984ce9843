/*
 * Turns a JSON object into a ProductUnitOption, but only when the requested type is exactly that
 * class. It reads the name, value and category keys with optString, so a missing key does not
 * throw.
 */
package com.zendevia.common.product

import com.zendevia.json.Deserializer
import com.zendevia.json.FwJson
import java.lang.reflect.Type
import org.json.JSONObject

internal object ProductUnitOptionDeserializer : Deserializer {
    override fun canDeserialize(type: Type): Boolean {
        return type == ProductUnitOption::class.java
    }

    override fun deserialize(
        type: Type,
        name: String,
        jsonObject: JSONObject
    ): ProductUnitOption {
        val optionName = jsonObject.optString("name")
        val optionValue = jsonObject.optString("value")
        val categoryString = jsonObject.optString("category")
        // Turning the category text into the enum is left entirely to CATEGORY.from.
        val category = ProductUnitOption.CATEGORY.from(categoryString)
        return ProductUnitOption(optionName, optionValue, category)
    }

    /**
     * Left empty because every field is read straight from the JSONObject, without calling back
     * into FwJson.
     */
    override fun setFwJson(fwJson: FwJson) {

    }
}
