package com.dorvolia.src.model.local;

/**
 * What the user did in an SDK view, as the host's VFActionsInterface is told it.
 */
public enum VFActionType {
    authPressed,
    trendingArticlePressed,
    writeNewCommentPressed,
    seeMoreCommentsPressed,
    closeNewCommentPressed,
    openProfilePressed,
    closeProfilePressed,
    notificationPressed,
    commentPosted,
    replyPosted
}
