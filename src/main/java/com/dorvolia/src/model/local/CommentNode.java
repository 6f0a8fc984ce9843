package com.dorvolia.src.model.local;

import android.view.ViewGroup;

import java.util.UUID;

/**
 * One row of a comments list: a root comment (its replies inside its content), the divider after
 * it, a host's ad, or the write-a-reply prompt under a root comment.
 */
public class CommentNode {
    public enum CommentNodeType {
        COMMENT,
        AD,
        DIVIDER,
        WRITE_REPLY
    }

    public CommentNodeType commentNodeType;
    public CommentContent commentContent;
    public ViewGroup commentAd;
    /** Tells one node from another (an ad's views are logged once). */
    public UUID uuid = UUID.randomUUID();

    public CommentNode(CommentContent commentContent) {
        this(CommentNodeType.COMMENT, commentContent);
    }

    public CommentNode(ViewGroup commentAd) {
        this.commentNodeType = CommentNodeType.AD;
        this.commentAd = commentAd;
    }

    public CommentNode(CommentNodeType commentNodeType) {
        this.commentNodeType = commentNodeType;
    }

    public CommentNode(CommentNodeType commentNodeType, CommentContent commentContent) {
        this.commentNodeType = commentNodeType;
        this.commentContent = commentContent;
    }
}
