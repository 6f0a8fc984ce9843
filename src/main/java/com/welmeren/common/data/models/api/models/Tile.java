package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a rail.
 */
public class Tile {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
