/*
 * Maps a story container's JSON metadata, with its nested settings, through Gson serialized names,
 * and adds a time check for whether the container has passed its expiry.
 */
package com.dorvolia.src.model.network.liveblog.storyContainerById;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StoryContainerByIdResponse
{
    @SerializedName("container_id")
    public String containerId;

    @SerializedName("content_container_uuid")
    public String contentContainerUUID;

    @SerializedName("actor_uuid")
    public String actorUUID;

    @SerializedName("title")
    public String title;

    @SerializedName("total_visible_content")
    public Integer total_visible_content;

    @SerializedName("settings")
    public StoryContainerSettings settings;

    /**
     * The equals method that Lombok generates calls this type check, so only instances of this
     * class or its subclasses can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof StoryContainerByIdResponse;
    }

    @Data
    public class StoryContainerSettings {
        @SerializedName("activation_time")
        public Long activation_time;

        @SerializedName("expiry_time")
        public Long expiryTime;

        @SerializedName("maximum_toplevel_body_length")
        public Integer maximum_toplevel_body_length;

        @SerializedName("is_toplevel_premoderation_enabled")
        public Boolean is_toplevel_premoderation_enabled;

        @SerializedName("is_reply_premoderation_enabled")
        public Boolean is_reply_premoderation_enabled;

        @SerializedName("maximum_content_length")
        public Integer maximum_content_length;

        @SerializedName("is_hidden")
        public Boolean isHidden;

        public boolean canEqual(Object o) {
            return o instanceof StoryContainerSettings;
        }

        /**
         * Compares against System.currentTimeMillis, so expiryTime is read as epoch milliseconds.
         * A null expiry never counts as expired, and the check is strict: with an expiry of 5000,
         * the container is still live at 5000 and expired at 5001.
         */
        public boolean isExpired() {
            return expiryTime != null && System.currentTimeMillis() > expiryTime;
        }
    }
}
