/*
 * Parses a LoginRadius profile into its list of linked identities, each holding a provider name
 * and an id.
 */
package com.dorvolia.src.model.network.authentication.loginRadiusProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A LoginRadius profile: the social identities linked to it.
 */
public class LoginRadiusProfileResponse {
    /**
     * The keys are capitalised (Identities, Provider, ID), unlike the snake_case keys elsewhere;
     * the list stays null when its key is absent.
     */
    @Expose
    @SerializedName("Identities")
    public List<LoginRadiusProfileIdentity> identities;

    public static class LoginRadiusProfileIdentity {
        @Expose
        @SerializedName("Provider")
        public String provider;
        @Expose
        @SerializedName("ID")
        public String id;
    }
}
