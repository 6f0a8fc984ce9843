/*
 * Parses the trending list into one entry per article, each with its container ids, the article's
 * origin fields and its count of visible comments.
 */
package com.dorvolia.src.model.network.comments.trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The site's trending articles, by comment activity.
 */
public class TrendingResponse {
    @Expose
    @SerializedName("trending")
    public List<TrendingResultResponse> trending;

    /**
     * Unlike CommentMetadata, an entry has no image alt text, and it keeps both the container UUID
     * and the container_id string.
     */
    public static class TrendingResultResponse {
        @Expose @SerializedName("content_container_uuid") public String contentContainerUUID;
        @Expose @SerializedName("container_id") public String containerId;
        @Expose @SerializedName("origin_title") public String originTitle;
        @Expose @SerializedName("origin_summary") public String originSummary;
        @Expose @SerializedName("origin_url") public String originUrl;
        @Expose @SerializedName("origin_image_url") public String originImageUrl;
        @Expose @SerializedName("total_visible_contents") public Long totalVisibleContents;
    }
}
