package com.dorvolia.src.model.network.comments.commentsProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A commenter's profile on a site: the user and the counts of the user's comments and likes.
 */
public class CommentsProfileResponse {
    @Expose
    @SerializedName("user_uuid")
    public String userUUID;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("total_comments")
    public Long totalComments;

    @Expose
    @SerializedName("total_likes")
    public Long totalLikes;
}
