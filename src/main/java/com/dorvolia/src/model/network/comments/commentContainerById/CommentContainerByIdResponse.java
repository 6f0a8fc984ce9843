package com.dorvolia.src.model.network.comments.commentContainerById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment container: the id the comments server gave the host's container (its article), the
 * host's own id, its settings, its count of visible comments and (reviews) its ratings summary.
 */
public class CommentContainerByIdResponse {
    @Expose
    @SerializedName("container_id")
    public String containerId;

    @Expose
    @SerializedName("total_visible_content")
    public int total_visible_content;

    @Expose
    @SerializedName("settings")
    public CommentContainerSettings settings;

    @Expose
    @SerializedName("ratings_summary")
    public RatingSummary ratingsSummary;

    @Expose
    @SerializedName("content_container_uuid")
    public String contentContainerUUID;

    public String getContentContainerUUID() {
        return contentContainerUUID;
    }

    /** What the site allows in the container; a closed container takes no new comments. */
    public static class CommentContainerSettings {
        @Expose @SerializedName("is_closed") public boolean isClosed;
        @Expose @SerializedName("closes_at") public Long closesAt;
        @Expose @SerializedName("is_hidden") public boolean isHidden;
        @Expose @SerializedName("is_content_editing_enabled") public boolean isContentEditingEnabled;
        @Expose @SerializedName("content_editing_duration") public long contentEditingDuration;
        @Expose @SerializedName("is_content_removal_enabled") public boolean isContentRemovalEnabled;
        @Expose @SerializedName("is_top_comments_filtering_enabled") public Boolean isTopCommentsFilteringEnabled;
        @Expose @SerializedName("maximum_content_length") public int maximumContentLength = 1000;

        /** Closed by a moderator, or past its closing time. */
        public boolean isExpired() {
            return isClosed || (closesAt != null && closesAt <= System.currentTimeMillis());
        }
    }

    /** The reviews' ratings: their average, their count and how many gave each star value. */
    public static class RatingSummary {
        @Expose @SerializedName("average_rating") public Double averageRating;
        @Expose @SerializedName("total_ratings") public int totalRatings;
        @Expose @SerializedName("distribution") public Distribution distribution;
    }

    public static class Distribution {
        @Expose @SerializedName("1") public Integer value1;
        @Expose @SerializedName("2") public Integer value2;
        @Expose @SerializedName("3") public Integer value3;
        @Expose @SerializedName("4") public Integer value4;
        @Expose @SerializedName("5") public Integer value5;
    }
}
