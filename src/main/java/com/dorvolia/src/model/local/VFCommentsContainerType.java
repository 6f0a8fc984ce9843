package com.dorvolia.src.model.local;

/** A container of comments (conversations) or of reviews. */
public enum VFCommentsContainerType {
    conversations,
    reviews
}
