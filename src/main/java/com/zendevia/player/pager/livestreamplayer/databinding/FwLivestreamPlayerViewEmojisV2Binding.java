/*
 * Binds the emojis layout fw_livestream_player__view_emojis_v2, a LinearLayout root holding a
 * RecyclerView and a close image. inflate inflates the layout and hands its root to bind. bind
 * requires both children by id and throws a NullPointerException naming the first one missing.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewEmojisV2Binding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView emojis;

    public final ImageView ivCloseEmoji;

    public static FwLivestreamPlayerViewEmojisV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by addView rather than by inflate, so bind always receives the
     * layout root. Passing attachToParent true needs a non-null parent.
     */
    public static FwLivestreamPlayerViewEmojisV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fw_livestream_player__view_emojis_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private FwLivestreamPlayerViewEmojisV2Binding(LinearLayout rootView, RecyclerView emojis, ImageView ivCloseEmoji) {
        this.rootView = rootView;
        this.emojis = emojis;
        this.ivCloseEmoji = ivCloseEmoji;
    }

    public static FwLivestreamPlayerViewEmojisV2Binding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // emojis is checked before iv_close_emoji, so if both are missing the message names
            // emojis. The root is cast to LinearLayout only when the instance is built.
            id = R.id.emojis;
            RecyclerView emojis = ViewBindings.findChildViewById(rootView, id);
            if (emojis == null) {
                break missingId;
            }

            id = R.id.iv_close_emoji;
            ImageView ivCloseEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseEmoji == null) {
                break missingId;
            }

            return new FwLivestreamPlayerViewEmojisV2Binding((LinearLayout) rootView, emojis, ivCloseEmoji);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
