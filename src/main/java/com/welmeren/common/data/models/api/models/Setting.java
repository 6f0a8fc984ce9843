package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the settings menu the app config adds: its type (see SettingType), its title and
 * the localisation key of the title.
 */
public class Setting {
    private String type;
    private String title;
    @SerializedName("title_id")
    private String titleId;
    private String uri;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getUri() {
        return uri;
    }
}
