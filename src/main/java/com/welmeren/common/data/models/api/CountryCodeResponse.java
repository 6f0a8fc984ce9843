/*
 * Holds the country code that Gson reads from a response's "country" field.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

public class CountryCodeResponse {

    @SerializedName("country") private String countryCode;

    public String countryCode() {
        return countryCode;
    }

}
