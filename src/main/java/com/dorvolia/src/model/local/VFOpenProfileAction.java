package com.dorvolia.src.model.local;

import java.util.UUID;

/** The user whose page the host is asked to open, and how it opens. */
public class VFOpenProfileAction {
    public UUID userUUID;
    public VFProfilePresentationType presentationType;

    public VFOpenProfileAction(UUID userUUID, VFProfilePresentationType presentationType) {
        this.userUUID = userUUID;
        this.presentationType = presentationType;
    }

    public VFOpenProfileAction(UUID userUUID) {
        this(userUUID, VFProfilePresentationType.profile);
    }

    public UUID getUserUUID() {
        return userUUID;
    }

    public VFProfilePresentationType getPresentationType() {
        return presentationType;
    }
}
