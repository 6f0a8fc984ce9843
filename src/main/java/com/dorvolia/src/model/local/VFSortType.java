package com.dorvolia.src.model.local;

/** The order of a container's comments. */
public enum VFSortType {
    newest,
    oldest,
    mostLiked,
    mostReplies
}
