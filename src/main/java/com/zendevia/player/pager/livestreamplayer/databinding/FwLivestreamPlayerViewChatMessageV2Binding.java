/*
 * Holds the chat message panel views of fw_livestream_player__view_chat_message_v2 under a
 * ConstraintLayout root. The panel has an ExpandableLayout, a message FrameLayout, a
 * missing-messages text view, a RecyclerView and a scroll-to-last image. inflate produces the root
 * and delegates to bind, which finds the five children by id in a fixed order before constructing
 * the binding. If any child is absent, bind throws a NullPointerException naming it instead of
 * returning a partially filled object.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.uikit.widget.ExpandableLayout;

public final class FwLivestreamPlayerViewChatMessageV2Binding implements ViewBinding {
    /**
     * Unlike the other fields, the root is not looked up by id; it is the view given to bind, cast
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ExpandableLayout expandLayout;

    public final FrameLayout messageContainer;

    public final AppCompatTextView missingMessages;

    public final RecyclerView recyclerView;

    public final AppCompatImageView scrollToLast;

    public static FwLivestreamPlayerViewChatMessageV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false so the returned view is the layout root, then adds it to parent
     * only when asked. A null parent with attachToParent true throws.
     */
    public static FwLivestreamPlayerViewChatMessageV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fw_livestream_player__view_chat_message_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FwLivestreamPlayerViewChatMessageV2Binding(ConstraintLayout rootView, ExpandableLayout expandLayout,
            FrameLayout messageContainer, AppCompatTextView missingMessages, RecyclerView recyclerView,
            AppCompatImageView scrollToLast) {
        this.rootView = rootView;
        this.expandLayout = expandLayout;
        this.messageContainer = messageContainer;
        this.missingMessages = missingMessages;
        this.recyclerView = recyclerView;
        this.scrollToLast = scrollToLast;
    }

    public static FwLivestreamPlayerViewChatMessageV2Binding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // The expandLayout id is looked up first, so if it and later views are missing, only
            // it is named in the error.
            id = R.id.expandLayout;
            ExpandableLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.message_container;
            FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.missing_messages;
            AppCompatTextView missingMessages = ViewBindings.findChildViewById(rootView, id);
            if (missingMessages == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_to_last;
            AppCompatImageView scrollToLast = ViewBindings.findChildViewById(rootView, id);
            if (scrollToLast == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, after all five lookups. A root of
            // another type that contains all the children fails with a ClassCastException at this
            // point.
            return new FwLivestreamPlayerViewChatMessageV2Binding((ConstraintLayout) rootView, expandLayout,
                    messageContainer, missingMessages, recyclerView, scrollToLast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
