/*
 * Resolves layout names sent as strings to constants through a static map. The map is keyed by
 * each constant's lowercase string and built once when the class loads. A lookup lowercases
 * non-empty input first and falls back to LARGE_ROW.
 */
package com.welmeren.common.data.models;

import android.text.TextUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DisplayType {
    CAROUSEL("carousel"),
    LARGE_ROW("large_row"),
    LARGE_ROW_2x3("large_row2:3"),
    SMALL_ROW("small_row"),
    SMALL_ROW_2x3("small_row2:3"),
    LARGE_GRID("large_grid"),
    LARGE_GRID_2x3("large_grid2:3"),
    SMALL_GRID("small_grid"),
    SMALL_GRID_2x3("small_grid2:3"),
    CHANNEL("channel"),
    PORTRAIT2X3("portrait2x3"),
    RESUME_PLAY("resume_play"),
    COMPETITIONS("competitions"),
    ARTICLE("article"),
    SEARCH_RESULTS("search_results"),
    TITLE("title"),
    GOOGLE_ADS("advert"),
    LIVE_EVENT_ROW_ITEM("live_event_row");

    /**
     * Filled only by the static block below. Every key is lowercase, so input must be lowercased
     * before get.
     */
    private static final Map<String, DisplayType> lookup = new HashMap<>();

    static {
        for (DisplayType s : EnumSet.allOf(DisplayType.class)) {
            lookup.put(s.getDisplayType(), s);
        }
    }

    private String displayType;

    DisplayType(String s) {
        displayType = s;
    }

    public static DisplayType getByDisplayType(String displayType) {
        // TextUtils.isEmpty also covers null, so null skips toLowerCase. For example
        // "Small_Grid2:3" becomes "small_grid2:3" and resolves to SMALL_GRID_2x3.
        if (!TextUtils.isEmpty(displayType)) {
            displayType = displayType.toLowerCase();
        }
        DisplayType result = lookup.get(displayType);
        //if the result was null, treat as the default LARGE_ROW
        return result == null ? LARGE_ROW : result;
    }

    public String getDisplayType() {
        return displayType;
    }
}
