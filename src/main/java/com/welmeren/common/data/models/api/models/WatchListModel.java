/*
 * One watch-list entry as Gson reads it: title and thumbnail use their own names, the ids use
 * snake_case keys.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

public class WatchListModel {

    @SerializedName("content_id")
    public String contentId;

    public String title;

    public String thumbnail;

    @SerializedName("content_type")
    public String contentType;
}
