package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.PaginationInfo;

/**
 * Envelope of the metadata API: the payload sits under "response".
 */
public class APIResponse<T> {

    @SerializedName("response")
    private T response;

    @SerializedName("serverInfo")
    private ServerInfo serverInfo;

    public T getResponse() {
        return response;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /** The server's notes on a paged answer: where the page stands. */
    public static class ServerInfo {
        @SerializedName("pagination")
        private PaginationInfo paginationInfo;

        public PaginationInfo getPaginationInfo() {
            return paginationInfo;
        }
    }
}
