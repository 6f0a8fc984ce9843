package com.dorvolia.src.model.network.authentication;

/** Where a user's uploaded avatar stands in moderation. */
public enum AvatarModerationStatus {
    pending,
    approved,
    rejected
}
