package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One rail of a page: its title and display settings and its tiles.
 */
public class Section<T> {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("tiles")
    private List<T> tiles;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getTiles() {
        return tiles;
    }
}
