package com.dorvolia.src.model.network.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A badge the site gave a user, shown beside the user's name. */
public class CustomBadge {
    @Expose
    @SerializedName("label")
    public String label;

    @Expose
    @SerializedName("color")
    public String color;
}
