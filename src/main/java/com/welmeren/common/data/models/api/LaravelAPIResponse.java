package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account service's answers: the payload sits under "data".
 */
public class LaravelAPIResponse<T> {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
