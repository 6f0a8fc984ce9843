/*
 * Parses one live chat message. It has the same thread-position ids, counts and moderation state
 * as a comment, plus the author's name, a time, an edited flag and an origin string. Its metadata
 * reuses CommentResponse.CommentMetadata, so the article fields and toArticleMetadata() work as
 * they do for comments. The all-fields constructor lets code build a message without parsing JSON.
 */
package com.dorvolia.src.model.network.livechat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A live chat message: where it stands (container, thread, parent), who wrote it, its text, counts,
 * the current user's actions on it and its moderation state.
 */
public class ChatResponse {
    /**
     * Has the same five constants as CommentResponse.CommentState but in another order. Gson
     * matches by name, so parsing is unaffected, but the ordinal() values of the two enums differ.
     */
    public enum ChatState {
        visible,
        disabled,
        deleted,
        spam,
        awaiting_moderation
    }

    /**
     * The current user's actions on the message; a JSON value with no matching constant becomes
     * null in the list.
     */
    public enum ChatAction {
        like,
        dislike,
        flag
    }

    /**
     * Named containerUUID here, while CommentResponse maps the same content_container_uuid key to
     * contentContainerUUID.
     */
    @Expose @SerializedName("content_container_uuid") public String containerUUID;
    @Expose @SerializedName("content_uuid") public String contentUUID;
    @Expose @SerializedName("parent_uuid") public String parentUUID;
    @Expose @SerializedName("thread_uuid") public String threadUUID;
    @Expose @SerializedName("actor_uuid") public String actorUUID;
    @Expose @SerializedName("actor_name") public String actorName;
    @Expose @SerializedName("content") public String content;
    /**
     * Kept apart from dateCreated; each is filled only from its own key.
     */
    @Expose @SerializedName("time") public Long time;
    @Expose @SerializedName("date_created") public Long dateCreated;
    @Expose @SerializedName("total_replies") public Long totalReplies;
    @Expose @SerializedName("total_flags") public Long totalFlags;
    @Expose @SerializedName("total_direct_replies") public Long totalDirectReplies;
    @Expose @SerializedName("total_banned_replies") public Long totalBannedReplies;
    @Expose @SerializedName("total_likes") public Long totalLikes;
    @Expose @SerializedName("actions") public List<ChatAction> actions;
    @Expose @SerializedName("total_dislikes") public Long totalDislikes;
    @Expose @SerializedName("is_edited") public Boolean isEdited;
    @Expose @SerializedName("is_pinned") public Boolean isPinned;
    @Expose @SerializedName("is_picked") public Boolean isPicked;
    @Expose @SerializedName("origin") public String origin;
    @Expose @SerializedName("metadata") public com.dorvolia.src.model.network.comments.CommentResponse.CommentMetadata metadata;
    @Expose @SerializedName("state") public ChatState state;

    /**
     * Copies each argument into the field of the same name with no checks, so nulls pass through.
     * The class has no no-argument constructor, and Gson creates parsed instances without calling
     * this one.
     */
    public ChatResponse(String containerUUID, String contentUUID, String parentUUID, String threadUUID,
                        String actorUUID, String actorName, String content, Long time, Long dateCreated,
                        Long totalReplies, Long totalFlags, Long totalDirectReplies, Long totalBannedReplies,
                        Long totalLikes, List<ChatAction> actions, Long totalDislikes, Boolean isEdited,
                        Boolean isPinned, Boolean isPicked, String origin, com.dorvolia.src.model.network.comments.CommentResponse.CommentMetadata metadata, ChatState state) {
        this.containerUUID = containerUUID;
        this.contentUUID = contentUUID;
        this.parentUUID = parentUUID;
        this.threadUUID = threadUUID;
        this.actorUUID = actorUUID;
        this.actorName = actorName;
        this.content = content;
        this.time = time;
        this.dateCreated = dateCreated;
        this.totalReplies = totalReplies;
        this.totalFlags = totalFlags;
        this.totalDirectReplies = totalDirectReplies;
        this.totalBannedReplies = totalBannedReplies;
        this.totalLikes = totalLikes;
        this.actions = actions;
        this.totalDislikes = totalDislikes;
        this.isEdited = isEdited;
        this.isPinned = isPinned;
        this.isPicked = isPicked;
        this.origin = origin;
        this.metadata = metadata;
        this.state = state;
    }
}
