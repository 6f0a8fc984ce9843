package com.dorvolia.src.model.local;

/** How a user's page opens: on the profile or on the user's feed. */
public enum VFProfilePresentationType {
    profile,
    feed
}
