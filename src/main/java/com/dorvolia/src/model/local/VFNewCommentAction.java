package com.dorvolia.src.model.local;

import java.io.Serializable;
import java.util.UUID;

/** What the new comment page is opened for: a new comment, a reply to or an edit of [content]. */
public class VFNewCommentAction implements Serializable {
    public enum VFNewCommentActionType {
        create,
        reply,
        edit
    }

    public VFNewCommentActionType type;
    /** The comment replied to or edited. */
    public UUID content;

    public VFNewCommentAction(VFNewCommentActionType type) {
        this.type = type;
    }

    public VFNewCommentAction(VFNewCommentActionType type, UUID content) {
        this.type = type;
        this.content = content;
    }

    public VFNewCommentActionType getType() {
        return type;
    }

    public UUID getContent() {
        return content;
    }

    public void setContent(UUID content) {
        this.content = content;
    }
}
