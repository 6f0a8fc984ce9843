package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the metadata API: the payload sits under "response".
 */
public class APIResponse<T> {

    @SerializedName("response")
    private T response;

    public T getResponse() {
        return response;
    }
}
