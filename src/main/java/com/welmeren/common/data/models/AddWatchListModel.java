/*
 * Request body for adding to the watchlist. Gson writes the four fields under their snake_case
 * keys, such as contentId as content_id, and by default leaves out any null field.
 */
package com.welmeren.common.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * An item added to the user's watchlist.
 */
public class AddWatchListModel {

    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("user_id")
    private final String userId;
    @SerializedName("content_id")
    private final String contentId;
    @SerializedName("type")
    private final String type;

    public AddWatchListModel(String clientId, String userId, String contentId, String type) {
        this.clientId = clientId;
        this.userId = userId;
        this.contentId = contentId;
        this.type = type;
    }
}
