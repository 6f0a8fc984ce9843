/*
 * Holds a single theme value, read by Gson from the generic key and returned through
 * ApiPlatformKt.orEmpty.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

import com.welmeren.common.utils.ApiPlatformKt;

public class Theme {
    @SerializedName("generic")
    private String generic;

    public String getGeneric() {
        return ApiPlatformKt.orEmpty(generic);
    }
}
