// Generated view binding of fw_livestream_player__item_chat_emoji (the first emoji view's item).
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zendevia.player.pager.livestreamplayer.R;

/**
 * Binds a layout whose root view is itself the emoji TextView, so getRoot and tvEmoji return the
 * same object.
 */
public final class FwLivestreamPlayerItemChatEmojiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvEmoji;

  private FwLivestreamPlayerItemChatEmojiBinding(@NonNull TextView rootView, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerItemChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it; it
    // is added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fw_livestream_player__item_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerItemChatEmojiBinding bind(@NonNull View rootView) {
    // There is no id lookup because the root is the only view; the cast throws ClassCastException
    // if the root is not a TextView.
    TextView tvEmoji = (TextView) rootView;
    return new FwLivestreamPlayerItemChatEmojiBinding(tvEmoji, tvEmoji);
  }
}
