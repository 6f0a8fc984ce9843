/*
 * Fills one row of a user list for a person or a topic, showing a picture or generated avatar, a
 * name, an action line, an optional topic badge and an unfollow button. setup stores everything in
 * fields and runs the helpers in a fixed order, ending with customizeViewsIfNeeded so the optional
 * custom-UI callback can override the defaults the helpers set. Clicks go through the public
 * userInterface field, which the adapter assigns after setup; the listeners read it only when
 * clicked. If both a user and a topic are present, the topic wins for unfollowing and the badge,
 * the user for the name and image.
 */
package com.dorvolia.src.adapters.user;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

public class UserViewHolder extends RecyclerView.ViewHolder {
  private VFSeparatorView separatorView;

  private UserAdapter.UserListType userListType;
  private long actionDate;
  private UserResponse user;
  private Topic topic;
  private VFCustomUIInterface customUIInterface;
  private VFSettings settings;

  private VFImageView userImage;
  private VFUserAvatarView userAvatar;
  private VFTextView userName;
  private VFTextView userAction;
  private VFTextView userBadge;
  private RelativeLayout userBadgeHolder;
  private VFFollowView followView;
  private Context context;

  public UserViewHolderInterface userInterface;

  /**
   * Views are looked up once here and reused for every item this holder is later bound to.
   */
  public UserViewHolder(View view) {
    super(view);

    this.separatorView = view.findViewById(R.id.row_user_separator);
    this.userImage = view.findViewById(R.id.row_user_image);
    this.userAvatar = view.findViewById(R.id.row_user_avatar);
    this.userName = view.findViewById(R.id.row_user_user);
    this.userAction = view.findViewById(R.id.row_user_action);
    this.userBadge = view.findViewById(R.id.row_user_badge);
    this.userBadgeHolder = view.findViewById(R.id.row_user_badge_holder);
    this.followView = view.findViewById(R.id.row_user_follow);
  }

  /**
   * An actionDate of 0 means no date; the adapter fills either the user or the topic and passes
   * null for the other.
   */
  public void setup(Context context, UserAdapter.UserListType userListType, long actionDate, UserResponse user, Topic topic, VFCustomUIInterface customUIInterface, VFSettings settings) {
    this.context = context;
    this.userListType = userListType;
    this.actionDate = actionDate;
    this.user = user;
    this.topic = topic;
    this.customUIInterface = customUIInterface;
    this.settings = settings;

    this.setupName();
    this.setupSeparator();
    this.setupImage();
    this.setupFollowView();
    this.setupActionDate();
    this.setupBadge();
    this.customizeViewsIfNeeded();
  }

  private void setupFollowView() {
    // Loading is cleared on every bind because a recycled holder may still show the spinner from
    // an earlier unfollow click.
    this.followView.setLoading(false);
    this.followView.applySettings(this.settings);
    this.followView.setLoadingColor(this.settings.colors.colorPrimary);
    // The button appears only in the subscriptions list; subscriber and muted rows hide it.
    this.followView.setVisibility(this.userListType == UserAdapter.UserListType.subscriptions ? View.VISIBLE : View.GONE);
    this.followView.setFollowButtonActive(true);
    this.followView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The spinner stays on until the row is bound again, since only setupFollowView clears it.
        followView.setLoading(true);
        if(topic != null) {
          userInterface.unfollowTopic(topic);
        } else if(user != null) {
          userInterface.unfollowUser(user);
        }
      }
    });
  }

  private void setupSeparator() {
    this.separatorView.applySettings(this.settings);
  }

  private void setupActionDate() {
    // Subscriptions and subscribers produce the same text, the localized followed string, a space,
    // then the relative timestamp for actionDate, and only when the date is non-zero.
    if (this.userListType == UserAdapter.UserListType.subscriptions && this.actionDate != 0) {
      String timeStamp = DateUtils.getRelativeTimeStamp(this.actionDate);
      userAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.followed) + " "+ timeStamp);
    } else if (this.userListType == UserAdapter.UserListType.subscribers && this.actionDate != 0) {
      String timeStamp = DateUtils.getRelativeTimeStamp(this.actionDate);
      userAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.followed) + " "+ timeStamp);
    } else if (this.userListType == UserAdapter.UserListType.mute) {
      // Muted rows get only the localized mutes string and a trailing space, with no date.
      userAction.setText(DorvoLia.translationsService.getLocalizedString(StringKey.mutes) + " ");
    }

    userAction.setTypeface(this.settings.fonts.fontMedium);
    userAction.setTextColor(VFDefaultColors.getInstance().colorText2Default(this.settings.colors.theme));
  }

  private void setupImage() {
    if (this.user != null) {
      // A large picture URL loads into the circular image view and hides the avatar; without one,
      // the avatar is drawn from the user at 25 dp converted to pixels.
      if (this.user.picLarge != null) {
        if (this.context != null) {
          // With no context the load is skipped, but the image view is still made visible.
          Glide.with(this.context).asBitmap().load(this.user.picLarge).circleCrop().into(this.userImage);
        }

        this.userImage.setVisibility(View.VISIBLE);
        this.userAvatar.setVisibility(View.GONE);
      } else {
        this.userImage.setVisibility(View.GONE);
        this.userAvatar.setVisibility(View.VISIBLE);
        this.userAvatar.setupForUser(this.user, AndroidUtils.convertDpToPixel(25.0f, this.context));
        this.userAvatar.applySettings(this.settings);
      }
    } else if (this.topic != null) {
      // Clearing first cancels any Glide load left from a user previously bound to this holder, so
      // it cannot overwrite the topic icon.
      Glide.with(this.userImage).clear(this.userImage);
      this.userImage.setVisibility(View.VISIBLE);
      this.userAvatar.setVisibility(View.GONE);

      if (this.topic.topicType == Topic.TopicType.author) {
        this.userImage.setImageResource(R.drawable.icon_topic);
      } else {
        this.userImage.setImageResource(R.drawable.icon_topic);
      }
    }

    // Both picture views open the bound user's profile; the null check covers adapters built
    // without a callback.
    this.userAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(userInterface != null) {
          userInterface.openProfile(user);
        }
      }
    });

    this.userImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(userInterface != null) {
          userInterface.openProfile(user);
        }
      }
    });
  }

  private void setupBadge() {
    // The badge holder is shown only for topics, with its label chosen by topic type; rows for
    // users hide it.
    if (this.topic != null) {
      this.userBadgeHolder.setVisibility(View.VISIBLE);
      if (this.topic.topicType == Topic.TopicType.topic) {
        this.userBadge.setText(DorvoLia.translationsService.getLocalizedString(StringKey.topic));
      } else if (this.topic.topicType == Topic.TopicType.author) {
        this.userBadge.setText(DorvoLia.translationsService.getLocalizedString(StringKey.author));
      } else if (this.topic.topicType == Topic.TopicType.area) {
        this.userBadge.setText(DorvoLia.translationsService.getLocalizedString(StringKey.area));
      }

      this.userBadge.setTypeface(this.settings.fonts.fontRegular);
    } else {
      this.userBadgeHolder.setVisibility(View.GONE);
    }
  }

  private void setupName() {
    // A user name takes precedence over a topic name when both are set.
    if (this.user != null) {
      this.userName.setText(this.user.name);
    } else if (this.topic != null) {
      this.userName.setText(this.topic.topicName);
    }

    this.userName.setTextColor(VFDefaultColors.getInstance().colorText1Default(this.settings.colors.theme));
    this.userName.setTypeface(this.settings.fonts.fontMedium);
  }

  /**
   * Runs last in setup so each view already carries its default styling and the callback's changes
   * are not overwritten.
   */
  private void customizeViewsIfNeeded() {
    if (this.customUIInterface != null && this.settings != null) {
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellImage, this.userImage); // user picture (when the user picture exists)
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellAvatarView, this.userAvatar);// - user avatar.
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellNameLabel, this.userName);// - author name label.
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellActionDateLabel, this.userAction);//- label with follow/mute type and action date.
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellBadgeLabel, this.userBadge);// - topic badge label.
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellBadgeView, this.userBadgeHolder);
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellSeparator, this.separatorView);// - cell separator line
      this.customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.userCellFollowView, this.followView);//- follow/following button.
    }
  }
}
