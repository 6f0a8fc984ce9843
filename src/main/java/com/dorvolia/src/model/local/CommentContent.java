/*
 * Models one comment as a node of a reply tree. It wraps the network comment and its author, keeps
 * direct replies in children, and links back to the comment it answers through replyingTo. Lookups
 * walk the tree depth first and match comments by their contentUUID string, while the sibling
 * checks read this node's position in replyingTo's children. Display state such as level,
 * expansion, child loading and the follow prompt lives on the node, and canLoadReplies compares
 * the loaded children with the server's reply counts.
 */
package com.dorvolia.src.model.local;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CommentContent {
    private CommentResponse comment;
    private UserResponse user;
    /**
     * getChildren returns this list directly, so callers that add replies to it change this node's
     * tree.
     */
    private List<CommentContent> children = new ArrayList<>();
    private Integer level = 0;
    private boolean isAuthor;
    /**
     * This is null for a root comment, and then every sibling check below returns false.
     */
    private CommentContent replyingTo;
    public boolean animated;
    private boolean isExpanded;
    private Integer failedComments = 0;
    private Boolean isLoadingChildren = false;
    private boolean shouldShowFollowPrompt = false;

    public CommentContent(CommentResponse comment, UserResponse user, boolean isAuthor) {
        this.comment = comment;
        this.user = user;
        this.isAuthor = isAuthor;
    }

    public boolean isUserSubscribedTo() {
        // UUID.fromString throws IllegalArgumentException when user.uuid is not a well-formed UUID
        // string.
        return DorvoLia.notificationsService.isSubscribedToUser(UUID.fromString(user.uuid));
    }

    public void setShouldShowFollowPrompt(boolean shouldShowFollowPrompt) {
        this.shouldShowFollowPrompt = shouldShowFollowPrompt;
    }

    public boolean shouldShowFollowPrompt() {
        return shouldShowFollowPrompt;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public CommentContent getReplyingTo() {
        return replyingTo;
    }

    public CommentResponse getComment() {
        return comment;
    }

    public void setComment(CommentResponse comment) {
        this.comment = comment;
    }

    public UserResponse getUser() {
        return user;
    }

    public void setUser(UserResponse user) {
        this.user = user;
    }

    public List<CommentContent> getChildren() {
        return children;
    }

    public void setChildren(List<CommentContent> children) {
        this.children = children;
    }

    public Integer getLevel() {
        return level;
    }

    public void setReplyingTo(CommentContent replyingTo) {
        this.replyingTo = replyingTo;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getLoadingChildren() {
        return isLoadingChildren;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setLoadingChildren(Boolean loadingChildren) {
        isLoadingChildren = loadingChildren;
    }

    public Integer getFailedComments() {
        return failedComments;
    }

    /**
     * Searches this subtree depth first, checking this node before its children in list order, and
     * returns the first node whose contentUUID equals uuid.toString(), or null if none does.
     */
    public CommentContent find(UUID uuid) {
        if (comment.contentUUID.equals(uuid.toString())) {
            return this;
        }
        for (CommentContent cm : children) {
            if (cm.find(uuid) != null) {
                return cm.find(uuid);
            }
        }
        return null;
    }

    /**
     * Returns this node when it matches itself; otherwise it returns the direct child whose
     * subtree holds the id. For a chain A, B, D, E, calling A.findParent(E) returns B.
     */
    public CommentContent findParent(UUID uuid) {
        if (comment.contentUUID.equals(uuid.toString())) {
            return this;
        }

        for (CommentContent cm : children) {
            if (cm.find(uuid) != null) {
                return cm;
            }
        }
        return null;
    }

    public boolean canBePinned() {
        if (comment.contentContainerUUID.toString().equals(comment.threadUUID.toString())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(50);
        print(buffer, "", "");
        return buffer.toString();
    }

    /**
     * Each child is printed with a branch prefix added to childrenPrefix and hands a longer
     * childrenPrefix to its own replies. The last child gets a closing branch and four spaces, so
     * no continuation mark runs below it.
     */
    private void print(StringBuilder buffer, String prefix, String childrenPrefix) {
        buffer.append(prefix);
        buffer.append(comment.content);
        buffer.append('\n');
        for (Iterator<CommentContent> it = children.iterator(); it.hasNext(); ) {
            CommentContent next = it.next();
            if (it.hasNext()) {
                next.print(buffer, childrenPrefix + "\u251c\u2500\u2500 ", childrenPrefix + "\u2502   ");
            } else {
                next.print(buffer, childrenPrefix + "\u2514\u2500\u2500 ", childrenPrefix + "    ");
            }
        }
    }

    /**
     * Counts every descendant but not this node. If A has replies B and C, and B has reply D, then
     * B adds 1+1 and C adds 1, so A returns 3.
     */
    public int getNumberOfChildren() {
        int number = 0;
        for (CommentContent cm : children) {
            number += 1;
            number += cm.getNumberOfChildren();
        }

        return number;
    }

    public boolean isFirstChildren() {
        if (replyingTo == null)
            return false;
        int nrChildren = replyingTo.children.size();
        if (nrChildren == 0)
            return false;
        return replyingTo.children.get(0).comment.contentUUID.equals(comment.contentUUID);
    }

    public boolean isOnlyChildren() {
        if (replyingTo == null)
            return false;
        int nrChildren = replyingTo.children.size();
        return nrChildren == 1;
    }

    public boolean isLastChildren() {
        if (replyingTo == null)
            return false;
        int nrChildren = replyingTo.children.size();
        if (nrChildren == 0)
            return false;
        return replyingTo.children.get(nrChildren - 1).comment.contentUUID.equals(comment.contentUUID);
    }

    /**
     * The expected number of replies is direct replies minus failed and banned ones, and
     * failedComments starts at 0. With 5 direct, 1 failed and 1 banned, this stays true while
     * fewer than 3 children are loaded and the comment is not deleted.
     */
    public boolean canLoadReplies() {
        return this.comment.totalDirectReplies > 0 &&
            this.children.size() < (this.comment.totalDirectReplies - failedComments - this.comment.totalBannedReplies) &&
            this.comment.state != CommentResponse.CommentState.deleted ;
    }
}
