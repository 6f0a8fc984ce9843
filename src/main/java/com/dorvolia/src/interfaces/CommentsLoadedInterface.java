/*
 * Callbacks that tell a comments list's host about loaded rows, the count, failure, and
 * loading-more state.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.CommentNode;

import java.util.List;

/** Told what a comments list loaded. */
public interface CommentsLoadedInterface {
    void commentsLoaded(List<CommentNode> commentContents);

    void commentCountLoaded(int numComments, boolean shouldEvaluateEmptyState);

    void commentsFailedToLoad();

    void commentsLoadingMore(boolean isLoading);
}
