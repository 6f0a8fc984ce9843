package com.dorvolia.src.model.network.error;

/**
 * Why a request to the comments servers failed: the error's message and, when the server answered,
 * its HTTP status.
 */
public class NetworkError {
    public String message;
    public Integer statusCode;
    /** The body the server answered with (its JSON error), when it answered. */
    public String responseBody;

    public NetworkError(String message) {
        this.message = message;
    }

    public NetworkError(String message, Integer statusCode) {
        this.message = message;
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
