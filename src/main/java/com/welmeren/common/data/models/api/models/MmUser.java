/*
 * Public fields are filled by parsing. email, uuid, id and name carry no annotation, so their JSON
 * keys equal the field names.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the sign-in service describes it.
 */
public class MmUser {
    public String email;
    @SerializedName("legacy_user_id")
    public String legacyUserId;
    public String uuid;
    /**
     * A primitive int, so a missing id reads 0 rather than null.
     */
    public int id;
    public String name;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("favourite_county")
    public String favouriteCounty;
    @SerializedName("favourite_team")
    public String favouriteTeam;
    /**
     * The opt-in flags are primitive booleans, so each reads false when its key is absent.
     */
    @SerializedName("marketing_opt_in")
    public boolean marketingOptIn;
    @SerializedName("newsletter_opt_in")
    public boolean newsletterOptIn;
    @SerializedName("contact_from_client_opt_in")
    public boolean contactFromClientOptIn;
    @SerializedName("contact_from_sponsor_opt_in")
    public boolean contactFromSponsorOptIn;
    @SerializedName("contact_from_supported_club_opt_in")
    public boolean contactFromSupportedClubOptIn;
}
