/*
 * Holds the fields of one event payload, filled by Gson from snake_case JSON keys through
 * @SerializedName. Every field is a public boxed type, so a key missing from the JSON stays null
 * rather than becoming false or zero. toChatResponse copies a subset of these fields into a
 * ChatResponse. It turns the state string into a ChatResponse.ChatState and leaves the other
 * fields out of the result.
 */
package com.dorvolia.src.model.network.websocket.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.network.livechat.ChatResponse;

import java.util.ArrayList;


public class EventPayloadResponse {

    /**
     * Booleans and Longs are boxed so an absent key can be told apart from false or 0.
     */
    @SerializedName("actor_uuid")
    @Expose
    public String actorUUID;
    @SerializedName("is_picked")
    @Expose
    public Boolean isPicked;
    @SerializedName("is_edited")
    @Expose
    public Boolean isEdited;
    @SerializedName("is_pinned")
    @Expose
    public Boolean isPinned;
    @SerializedName("content_uuid")
    @Expose
    public String contentUUID;
    @SerializedName("origin")
    @Expose
    public String origin;
    @SerializedName("parent_uuid")
    @Expose
    public String parentUUID;
    @SerializedName("section_uuid")
    @Expose
    public String sectionUUID;
    @SerializedName("thread_uuid")
    @Expose
    public String threadUUID;
    @SerializedName("time")
    @Expose
    public Long time;
    @SerializedName("total_dislikes")
    @Expose
    public Long totalDislikes;
    @SerializedName("total_likes")
    @Expose
    public Long totalLikes;
    @SerializedName("total_flags")
    @Expose
    public Long totalFlags;
    @SerializedName("total_replies")
    @Expose
    public Long totalReplies;
    @SerializedName("total_direct_replies")
    @Expose
    public Long totalDirectReplies;
    @SerializedName("total_banned_replies")
    @Expose
    public Long totalBannedReplies;
    @SerializedName("date_created")
    @Expose
    public Long dateCreated;
    @SerializedName("state")
    @Expose
    public String state;
    @SerializedName("content")
    @Expose
    public String content;
    /**
     * The field name repeats "Container" but maps to the key content_container_uuid, and it is the
     * first value handed to ChatResponse.
     */
    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerContainerUUID;
    @SerializedName("notification_uuid")
    @Expose
    public String notificationUUID;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("notification_type")
    @Expose
    public String notificationType;
    @SerializedName("target_url")
    @Expose
    public String targetUrl;
    @SerializedName("target_title")
    @Expose
    public String targetTitle;
    @SerializedName("target_description")
    @Expose
    public String targetDescription;
    @SerializedName("target_image_url")
    @Expose
    public String targetImageUrl;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("simplified_state")
    @Expose
    public String simplifiedState;
    @SerializedName("total_inactive_active_flags")
    @Expose
    public Long totalInactiveActiveFlags;

    /**
     * Requires state to be non-null and spelled exactly like a ChatState constant: valueOf throws
     * NullPointerException on null and IllegalArgumentException on any other text, such as a
     * different letter case. Null boxed fields are passed through with no defaults.
     */
    public ChatResponse toChatResponse() {
        // Arguments bind to ChatResponse's constructor by position. Several are same-typed Longs,
        // such as totalReplies, totalFlags and totalDirectReplies, so swapping two would still
        // compile but fill the wrong fields. Two slots get null and one gets a fresh empty list on
        // every call.
        return new ChatResponse(
                contentContainerContainerUUID,
                contentUUID,
                parentUUID,
                threadUUID,
                actorUUID,
                null,
                content,
                time,
                dateCreated,
                totalReplies,
                totalFlags,
                totalDirectReplies,
                totalBannedReplies,
                totalLikes,
                new ArrayList<>(),
                totalDislikes,
                isEdited,
                isPinned,
                isPicked,
                origin,
                null,
                ChatResponse.ChatState.valueOf(state));
    }
}
