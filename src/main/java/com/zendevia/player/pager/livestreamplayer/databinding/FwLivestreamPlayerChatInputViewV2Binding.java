/*
 * Wraps the chat input layout and exposes its root plus the emoji panel, text field and three icon
 * buttons as final fields. Both inflate overloads end in bind, and callers holding an existing
 * view tree may call bind directly. bind looks up each child by id in a fixed order and builds the
 * binding only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * id that was not found.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewV2;

public final class FwLivestreamPlayerChatInputViewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojisViewV2 emojisView;

  @NonNull
  public final AppCompatEditText etChatInput;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final ImageView ivUpdateUsername;

  /**
   * Private, so instances come only from bind, after every child has been found; this is why each
   * field can be marked NonNull.
   */
  private FwLivestreamPlayerChatInputViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EmojisViewV2 emojisView, @NonNull AppCompatEditText etChatInput,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivSendMessage,
      @NonNull ImageView ivUpdateUsername) {
    this.rootView = rootView;
    this.emojisView = emojisView;
    this.etChatInput = etChatInput;
    this.ivEmoji = ivEmoji;
    this.ivSendMessage = ivSendMessage;
    this.ivUpdateUsername = ivUpdateUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerChatInputViewV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerChatInputViewV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the call returns the inflated
    // root rather than the parent. A given parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fw_livestream_player__chat_input_view_v2, parent, false);
    // Passing true together with a null parent throws NullPointerException here, because parent is
    // used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerChatInputViewV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emojisView;
      // findChildViewById searches below the root, not the root itself, so the root's own id never
      // satisfies a lookup.
      EmojisViewV2 emojisView = ViewBindings.findChildViewById(rootView, id);
      if (emojisView == null) {
        break missingId;
      }

      id = R.id.et_chat_input;
      AppCompatEditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      ImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_update_username;
      ImageView ivUpdateUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateUsername == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view. The cast requires the layout's root
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FwLivestreamPlayerChatInputViewV2Binding((ConstraintLayout) rootView, emojisView,
          etChatInput, ivEmoji, ivSendMessage, ivUpdateUsername);
    }
    // For example, if iv_emoji is absent, id still holds R.id.iv_emoji, and the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
