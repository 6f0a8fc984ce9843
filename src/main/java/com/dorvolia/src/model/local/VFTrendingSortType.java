package com.dorvolia.src.model.local;

/** The order of trending content. */
public enum VFTrendingSortType {
    comments
}
