package com.dorvolia.src.model.local;

/** The comments a preview lists: the editors' picks, the top comments or all of them. */
public enum VFFilterType {
    featured,
    topComments,
    allComments
}
