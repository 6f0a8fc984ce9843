/*
 * Holds typed references to the views of the reply chat item layout, whose root is a LinearLayout.
 * Either inflate overload inflates fw_livestream_player__item_reply and hands the root to bind.
 * bind looks up each required child by id in a fixed order and passes them to the private
 * constructor. An instance exists only after every lookup succeeds, so each public field is
 * non-null from then on. A missing view ends bind with a NullPointerException that names the id.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerItemReplyBinding implements ViewBinding {
    /**
     * The same object as messageWithReply; both come from the root passed to bind.
     */
    private final LinearLayout rootView;

    public final AppCompatTextView messageContent;

    public final LinearLayout messageWithReply;

    public final AppCompatImageView quoteIndicator;

    public final LinearLayout replyContainer;

    public final AppCompatTextView replyContent;

    public final AppCompatImageView replyIndicator;

    public final AppCompatTextView visibility;

    /**
     * Passes a null parent, so the root gets no layout parameters from a container and is left
     * detached.
     */
    public static FwLivestreamPlayerItemReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and added afterwards, so bind sees the same root
     * either way. If attachToParent is true, parent must not be null or addView throws.
     */
    public static FwLivestreamPlayerItemReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fw_livestream_player__item_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private FwLivestreamPlayerItemReplyBinding(LinearLayout rootView, AppCompatTextView messageContent,
            LinearLayout messageWithReply, AppCompatImageView quoteIndicator, LinearLayout replyContainer,
            AppCompatTextView replyContent, AppCompatImageView replyIndicator, AppCompatTextView visibility) {
        this.rootView = rootView;
        this.messageContent = messageContent;
        this.messageWithReply = messageWithReply;
        this.quoteIndicator = quoteIndicator;
        this.replyContainer = replyContainer;
        this.replyContent = replyContent;
        this.replyIndicator = replyIndicator;
        this.visibility = visibility;
    }

    /**
     * A root that is not a LinearLayout is rejected with a ClassCastException, but only after
     * message_content is found, because the cast comes second.
     */
    public static FwLivestreamPlayerItemReplyBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.message_content;
            AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
            // bind stops at the first missing view. For example, if message_content is present but
            // quote_indicator is not, id is left as R.id.quote_indicator, and the thrown message
            // is the fixed prefix followed by that id's resource name.
            if (messageContent == null) {
                break missingId;
            }

            LinearLayout messageWithReply = (LinearLayout) rootView;

            id = R.id.quote_indicator;
            AppCompatImageView quoteIndicator = ViewBindings.findChildViewById(rootView, id);
            if (quoteIndicator == null) {
                break missingId;
            }

            id = R.id.reply_container;
            LinearLayout replyContainer = ViewBindings.findChildViewById(rootView, id);
            if (replyContainer == null) {
                break missingId;
            }

            id = R.id.reply_content;
            AppCompatTextView replyContent = ViewBindings.findChildViewById(rootView, id);
            if (replyContent == null) {
                break missingId;
            }

            id = R.id.reply_indicator;
            AppCompatImageView replyIndicator = ViewBindings.findChildViewById(rootView, id);
            if (replyIndicator == null) {
                break missingId;
            }

            id = R.id.visibility;
            AppCompatTextView visibility = ViewBindings.findChildViewById(rootView, id);
            if (visibility == null) {
                break missingId;
            }

            return new FwLivestreamPlayerItemReplyBinding((LinearLayout) rootView, messageContent, messageWithReply,
                    quoteIndicator, replyContainer, replyContent, replyIndicator, visibility);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
