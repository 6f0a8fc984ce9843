/*
 * Error body that Gson fills from an API response, holding the error details and server info in
 * nested classes. As a Throwable it can also be thrown or passed along error paths.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SsError extends Throwable {

    @Expose
    @SerializedName("error")
    public Error error;
    @Expose
    @SerializedName("serverInfo")
    public ServerInfo serverInfo;

    public class Error {

        @Expose
        @SerializedName("message")
        public String message;
        /**
         * Typed as Object so any JSON type is kept; Gson maps a number here to Double and a string
         * to String.
         */
        @Expose
        @SerializedName("errorCode")
        public Object errorCode;
        @Expose
        @SerializedName("statusCode")
        public Integer statusCode;

    }

    public class ServerInfo {

        @Expose
        @SerializedName("hash")
        public String hash;
        @Expose
        @SerializedName("time")
        public String time;
        @Expose
        @SerializedName("endPoint")
        public String endPoint;

    }

}
