/*
 * Mutable holder for the data of one action, with a separate field, setter and getter for each
 * action kind, plus an optional content UUID. Nothing ties the fields together, so any combination
 * may be set. Unset fields read as null, so a reader should check the field it expects before
 * using it.
 */
package com.dorvolia.src.model.local;

import java.util.UUID;

public class VFActionData {
    
    private VFAuthPromptType authPromptType;
    public void setAuthPromptType(VFAuthPromptType authPromptType) {
        this.authPromptType = authPromptType;
    }
    public VFAuthPromptType getAuthPromptType() {
        return authPromptType;
    }

    private VFNotificationPresentationAction notificationPresentationAction;
    public void setNotificationPresentationAction(VFNotificationPresentationAction notificationPresentationAction) {
        this.notificationPresentationAction = notificationPresentationAction;
    }
    public VFNotificationPresentationAction getNotificationPresentationAction() { return notificationPresentationAction; }

    private VFOpenProfileAction openProfileAction;
    public void setOpenProfileAction(VFOpenProfileAction openProfileAction) {
        this.openProfileAction = openProfileAction;
    }
    public VFOpenProfileAction getOpenProfileAction() { return openProfileAction; }

    private VFTrendingPressedAction trendingPressedAction;
    public void setTrendingPressedAction(VFTrendingPressedAction trendingPressedAction) { this.trendingPressedAction = trendingPressedAction; }
    public VFTrendingPressedAction getTrendingPressedAction() { return trendingPressedAction; }

    private VFNewCommentAction newCommentAction;
    public void setNewCommentAction(VFNewCommentAction newCommentAction) {
        this.newCommentAction = newCommentAction;
    }
    public VFNewCommentAction getNewCommentAction() { return newCommentAction; }

    /**
     * Stored as a java.util.UUID. Compare it through toString with string ids such as
     * CommentResponse.contentUUID.
     */
    private UUID contentUUID;
    public void setContentUUID(UUID uuid) {
        contentUUID = uuid;
    }
    public UUID getContentUUID() { return contentUUID; }
}
