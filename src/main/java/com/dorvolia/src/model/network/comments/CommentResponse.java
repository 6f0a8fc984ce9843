/*
 * Parses one comment as the comments server returns it. Ids arrive as strings rather than UUIDs.
 * Counts and flags are boxed types that stay null when their key is missing. The two enums map the
 * JSON values of actions and state by constant name. CommentMetadata holds the article the comment
 * was posted on and turns it into a VFArticleMetadata for the host's pages.
 */
package com.dorvolia.src.model.network.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A comment of a container: where it stands (container, thread, parent), who wrote it, its text and the article it was written on, its counts, the current user's actions on it and its moderation state.
 */
public class CommentResponse {
    /**
     * The current user's own actions on the comment, as listed in actions; Gson matches each JSON
     * string to a constant by name, and a value with no matching constant becomes null in the
     * list.
     */
    public enum CommentAction {
        like,
        dislike,
        flag
    }

    public enum CommentState {
        visible,
        awaiting_moderation,
        disabled,
        deleted,
        spam
    }

    @Expose
    @SerializedName("content_uuid")
    public String contentUUID;

    @Expose
    @SerializedName("content_container_uuid")
    public String contentContainerUUID;

    @Expose
    @SerializedName("thread_uuid")
    public String threadUUID;

    @Expose
    @SerializedName("parent_uuid")
    public String parentUUID;

    @Expose
    @SerializedName("actor_uuid")
    public String actorUUID;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("rating")
    public Integer rating;

    @Expose
    @SerializedName("metadata")
    public CommentMetadata metadata;

    @Expose
    @SerializedName("date_created")
    public Long dateCreated;

    @Expose
    @SerializedName("total_likes")
    public Long totalLikes;

    @Expose
    @SerializedName("total_dislikes")
    public Long totalDislikes;

    @Expose
    @SerializedName("total_flags")
    public Long totalFlags;

    @Expose
    @SerializedName("total_replies")
    public Long totalReplies;

    @Expose
    @SerializedName("total_direct_replies")
    public Long totalDirectReplies;

    @Expose
    @SerializedName("total_banned_replies")
    public Long totalBannedReplies;

    @Expose
    @SerializedName("is_pinned")
    public Boolean isPinned;

    @Expose
    @SerializedName("is_picked")
    public Boolean isPicked;

    /**
     * The spelling "elegible" must match the server's JSON key, so it cannot be corrected here
     * alone.
     */
    @Expose
    @SerializedName("is_top_comment_elegible_by_mod")
    public Boolean isTopCommentElegibleByMod;

    @Expose
    @SerializedName("actions")
    public List<CommentAction> actions;

    /**
     * Null when the key is absent or holds a value that none of the constants match.
     */
    @Expose
    @SerializedName("state")
    public CommentState state;

    @Expose
    @SerializedName("simplified_state")
    public String simplifiedState;

    public static class CommentMetadata {
        @Expose @SerializedName("origin_title") public String originTitle;
        @Expose @SerializedName("origin_summary") public String originSummary;
        @Expose @SerializedName("origin_url") public String originUrl;
        @Expose @SerializedName("origin_image_url") public String originImageUrl;
        @Expose @SerializedName("origin_image_alt") public String originImageAlt;

        /** The article the comment was written on, as the host's pages take it. */
        public com.dorvolia.src.model.local.VFArticleMetadata toArticleMetadata() {
            // Passes the URL, title, summary and image URL in that order; the image alt text is
            // not carried over.
            return new com.dorvolia.src.model.local.VFArticleMetadata(originUrl, originTitle, originSummary, originImageUrl);
        }
    }
}
