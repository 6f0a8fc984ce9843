package com.dorvolia.src.model.local;

/** The trending article the user picked. */
public class VFTrendingPressedAction {
    public VFArticleMetadata articleMetadata;

    /** The host's id of the trending article's container. */
    public String containerId;

    public VFTrendingPressedAction(VFArticleMetadata articleMetadata, String containerId) {
        this.articleMetadata = articleMetadata;
        this.containerId = containerId;
    }

    public VFTrendingPressedAction(VFArticleMetadata articleMetadata) {
        this.articleMetadata = articleMetadata;
    }

    public VFArticleMetadata getArticleMetadata() {
        return articleMetadata;
    }
}
