/*
 * Wraps a one-view layout whose root is the message AppCompatTextView, so messageDetail and
 * getRoot are the same object. inflate builds the view from the layout and hands it to bind, which
 * checks for null and casts; no child lookup takes place. Callers set text on either reference
 * with the same effect.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerItemChatMessageV2Binding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView messageDetail;

  private FwLivestreamPlayerItemChatMessageV2Binding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView messageDetail) {
    this.rootView = rootView;
    this.messageDetail = messageDetail;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerItemChatMessageV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never added by the inflater; it is added here only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static FwLivestreamPlayerItemChatMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__item_chat_message_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerItemChatMessageV2Binding bind(@NonNull View rootView) {
    // With no lookups to fail first, a null root gets its own exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // An AppCompatTextView is needed here, not just any TextView; a plain TextView root would fail
    // this cast with ClassCastException.
    AppCompatTextView messageDetail = (AppCompatTextView) rootView;

    return new FwLivestreamPlayerItemChatMessageV2Binding((AppCompatTextView) rootView,
        messageDetail);
  }
}
