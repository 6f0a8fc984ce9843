package com.dorvolia.src.model.local;

/** The trending article the user picked. */
public class VFTrendingPressedAction {
    public VFArticleMetadata articleMetadata;

    public VFTrendingPressedAction(VFArticleMetadata articleMetadata) {
        this.articleMetadata = articleMetadata;
    }

    public VFArticleMetadata getArticleMetadata() {
        return articleMetadata;
    }
}
