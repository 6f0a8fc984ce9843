/*
 * Holds a season's title, type, display type and episode tiles from JSON, with getters only. tiles
 * is null, not empty, when the key is absent.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One season of a series and its episodes.
 */
public class Season {

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("display_type")
    private String displayType;

    @SerializedName("tiles")
    private List<Tile> tiles;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDisplayType() {
        return displayType;
    }

    public List<Tile> getTiles() {
        return tiles;
    }
}
