package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account service's answers: the payload sits under "data".
 */
public class LaravelAPIResponse<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("message")
    private String message;

    /**
     * The account service's errors by field name.
     */
    @SerializedName("errors")
    private java.util.Map<String, MmAuthResponseError> errors;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public java.util.Map<String, MmAuthResponseError> getErrors() {
        return errors;
    }
}
