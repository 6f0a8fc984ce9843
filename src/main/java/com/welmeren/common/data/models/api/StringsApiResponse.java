package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The localisation file: translated texts keyed by the name of the string resource they replace.
 */
public class StringsApiResponse {

    @SerializedName("strings")
    private Map<String, String> strings;

    public Map<String, String> getStrings() {
        return strings;
    }
}
