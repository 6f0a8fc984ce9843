/*
 * Gson models of the notifications answer, which has two top-level lists: grouped notifications
 * and broadcasts. Each NotificationResponse group names a notification type, a service and a
 * content container, and it holds the individual NotificationPayload entries for that group.
 * Broadcasts stand alone and carry their own display title, description and image.
 */
package com.dorvolia.src.model.network.notifications.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The current user's notifications, grouped, and the site's broadcasts.
 */
public class AllNotificationsResponse {
    /**
     * Gson matches these constants by name against service_type, so a value with no matching
     * constant reads as null.
     */
    public enum NotificationServiceType {
        livecomments,
        livechat
    }

    /**
     * The constant names are the wire values of notification_type, so renaming a constant changes
     * what parses.
     */
    public enum NotificationType {
        reply,
        like,
        follow,
        subscribed_user_content,
        subscribed_page_content
    }

    @Expose
    @SerializedName("notifications")
    public List<NotificationResponse> notifications;

    @Expose
    @SerializedName("broadcasts")
    public List<BroadcastResponse> broadcasts;

    public static class NotificationResponse {
        @Expose @SerializedName("notification_type") public NotificationType notificationType;
        @Expose @SerializedName("service_type") public NotificationServiceType service_type;
        @Expose @SerializedName("content_container_uuid") public String contentContainerUUID;
        @Expose @SerializedName("notifications") public java.util.List<NotificationPayload> notifications;
    }
    public static class NotificationPayload {
        @Expose @SerializedName("actor_uuid") public String actorUUID;
        @Expose @SerializedName("notification_uuid") public String notificationUUID;
        @Expose @SerializedName("content_uuid") public String contentUUID;
        @Expose @SerializedName("status") public String status;
        /**
         * This is a boxed Long, so a missing time stays null rather than becoming 0.
         */
        @Expose @SerializedName("time") public Long time;
    }
    public static class BroadcastResponse {
        @Expose @SerializedName("notification_uuid") public String notificationUUID;
        @Expose @SerializedName("time") public Long time;
        @Expose @SerializedName("status") public String status;
        @Expose @SerializedName("target_title") public String target_title;
        @Expose @SerializedName("target_description") public String target_description;
        @Expose @SerializedName("target_image_url") public String target_image_url;
    }
}
