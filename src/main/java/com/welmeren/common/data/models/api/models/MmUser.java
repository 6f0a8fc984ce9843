package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the sign-in service describes it.
 */
public class MmUser {
    public String email;
    @SerializedName("legacy_user_id")
    public String legacyUserId;
}
