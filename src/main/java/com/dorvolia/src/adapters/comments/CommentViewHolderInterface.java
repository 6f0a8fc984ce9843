package com.dorvolia.src.adapters.comments;

import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;

/** What a comment row asks of its page; the like and dislike calls say whether they were sent. */
public interface CommentViewHolderInterface {
    boolean likeComment(CommentContent commentContent);

    boolean unlikeComment(CommentContent commentContent);

    boolean dislikeComment(CommentContent commentContent);

    boolean undislikeComment(CommentContent commentContent);

    void showOptions(CommentContent commentContent);

    void replyComment(CommentResponse commentResponse);

    void loadReplies(CommentContent parentComment);

    void openLink(String url);

    void openProfile(UserResponse user);

    boolean followUser(CommentContent commentContent);
}
