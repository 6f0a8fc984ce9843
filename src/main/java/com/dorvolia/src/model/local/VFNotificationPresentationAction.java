/*
 * Holds what an opened notification points at. The constructor sets only the type, and the public
 * UUID, article and container-id fields stay null until the caller assigns them.
 */
package com.dorvolia.src.model.local;

import java.util.UUID;

/** A notification the user opened: a user's profile, or a comment of a container. */
public class VFNotificationPresentationAction {
    public enum VFNotificationPresentationType {
        profile,
        content
    }

    public VFNotificationPresentationType notificationPresentationType;
    public UUID userUUID;
    public UUID contentUUID;
    public UUID contentContainerUUID;
    public VFArticleMetadata articleMetadata;
    public String containerId;

    /**
     * No other field is set here, so the getters return null for any field the caller left unset.
     */
    public VFNotificationPresentationAction(VFNotificationPresentationType notificationPresentationType) {
        this.notificationPresentationType = notificationPresentationType;
    }

    public VFNotificationPresentationType getNotificationPresentationType() {
        return notificationPresentationType;
    }

    public UUID getUserUUID() {
        return userUUID;
    }

    public UUID getContentUUID() {
        return contentUUID;
    }
}
