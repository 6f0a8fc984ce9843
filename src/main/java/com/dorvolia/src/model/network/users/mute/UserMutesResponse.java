/*
 * Gson model in which the muted users' profiles sit one level down, under result.results, as
 * authentication UserResponse objects.
 */
package com.dorvolia.src.model.network.users.mute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The users the current user muted.
 */
public class UserMutesResponse {
    @Expose
    @SerializedName("result")
    public MutesResult result;

    public static class MutesResult {
        @Expose
        @SerializedName("results")
        public java.util.List<com.dorvolia.src.model.network.authentication.UserResponse> results;
    }
}
