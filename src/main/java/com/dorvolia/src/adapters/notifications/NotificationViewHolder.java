/*
 * Fills one notification row from a NotificationData entry, handling two entry kinds: user
 * notifications, with an avatar or picture, a sentence naming the user and what they did, and a
 * quoted title or text; and broadcasts, with a newspaper icon and a title over a description.
 * setup first stores its arguments in fields, then runs the date, picture, text, content image and
 * remove button steps in that order, and each step reads those fields. Each step applies theme
 * colours and fonts from the settings first and then lets the optional custom UI hook change the
 * view. Tapping the row calls pressedNotification, and tapping the trash icon calls
 * deleteNotification, both with the bound entry.
 */
package com.dorvolia.src.adapters.notifications;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.NotificationData.NotificationDataType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse.NotificationServiceType;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse.NotificationType;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

public class NotificationViewHolder extends RecyclerView.ViewHolder{


    //Views
    private VFImageView userImage;
    private VFUserAvatarView userAvatar;
    private VFTextView notificationContent;
    private VFTextView notificationDate;
    private VFImageView notificationImage;
    private VFImageView notificationTrash;

    //Data
    private Context context;
    private NotificationData notificationData;
    private NotificationViewHolderInterface notificationViewHolderInterface;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        userImage = itemView.findViewById(R.id.row_notification_user_image);
        userAvatar = itemView.findViewById(R.id.row_notification_avatar);
        notificationContent = itemView.findViewById(R.id.row_notification_content);
        notificationDate = itemView.findViewById(R.id.row_notification_date);
        notificationImage = itemView.findViewById(R.id.row_notification_image);
        notificationTrash = itemView.findViewById(R.id.row_notification_trash);
    }

    /**
     * Called on every bind. Because holders are reused, every step has to set each view again
     * rather than rely on what an earlier bind left behind.
     */
    public void setup(Context context, NotificationData notificationData, NotificationViewHolderInterface notificationViewHolderInterface, VFCustomUIInterface customUIInterface, VFSettings settings){
        this.context = context;
        this.notificationData = notificationData;
        this.notificationViewHolderInterface = notificationViewHolderInterface;
        this.settings = settings;
        this.customUIInterface = customUIInterface;

        setupDate();
        setupImage();
        setupContent();
        setupContentImage();
        setupRemoveImage();

        // The listener is replaced on each bind and captures this call's arguments, so it always
        // reports the current entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationViewHolderInterface.pressedNotification(notificationData);
            }
        });
    }

    /**
     * The trash icon is tinted with the theme's new-comment text colour, using SRC_IN so only the
     * icon's own pixels take that colour. Its click reads the notificationData field, which holds
     * the most recently bound entry.
     */
    private void setupRemoveImage(){
        notificationTrash.setContentDescription(DorvoLia.translationsService.getLocalizedString(StringKey.removeChatAction));
        notificationTrash.setColorFilter(VFDefaultColors.getInstance().colorNewCommentText(this.settings.colors.theme), PorterDuff.Mode.SRC_IN);
        notificationTrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationViewHolderInterface.deleteNotification(notificationData);
            }
        });

        if(customUIInterface != null){
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationRemoveImage, notificationTrash);
        }
    }

    private void setupContent(){
        // Needs both user and notification. contentString starts with a space so it reads on from
        // the name. For a like on a live comment with the title Match, it becomes a space, the
        // translated likes text, a space, then "Match" in quotes. The reply and follow texts get
        // no trailing space.
        if(notificationData.type == NotificationDataType.notification && notificationData.user != null  && notificationData.notification != null) {
            String contentString = "";
            contentString += " ";
            if (notificationData.notification.notificationType == NotificationType.like) {
                contentString += DorvoLia.translationsService.getLocalizedString(StringKey.likesComment);
                contentString += " ";
            } else if (notificationData.notification.notificationType == NotificationType.reply) {
                contentString += DorvoLia.translationsService.getLocalizedString(StringKey.repliedComment);
            } else if (notificationData.notification.notificationType == NotificationType.follow) {
                contentString += DorvoLia.translationsService.getLocalizedString(StringKey.startedFollowing);
            } else if (notificationData.notification.notificationType == NotificationType.subscribed_user_content) {
                contentString += DorvoLia.translationsService.getLocalizedString(StringKey.commented);
                contentString += " ";
            } else if(notificationData.notification.notificationType == NotificationType.subscribed_page_content){
                contentString += DorvoLia.translationsService.getLocalizedString(StringKey.commentedOn);
                contentString += " ";
            }

            // For live comments, a subscribed-user post quotes the comment body, and other types
            // quote the title of the commented page. The title branch reads comment.metadata
            // without a check, so metadata must be present whenever comment is.
            if(notificationData.notification.service_type == NotificationServiceType.livecomments) {
                if (notificationData.notification.notificationType == NotificationType.subscribed_user_content) {
                    if (notificationData.comment != null && notificationData.comment.content != null) {
                        String content = notificationData.comment.content;
                        contentString += "\"" + content + "\"";
                    }
                } else if (notificationData.comment != null && notificationData.comment.metadata.originTitle != null) {
                    String content = notificationData.comment.metadata.originTitle;
                    contentString += "\"" + content + "\"";
                }
            } else if (notificationData.notification.service_type == NotificationServiceType.livechat) {
                // Live chat prefers the chat's origin title and falls back to its text.
                // chat.metadata must be non-null here.
                if(notificationData.chat != null && notificationData.chat.metadata.originTitle != null){
                    String content = notificationData.chat.metadata.originTitle;
                    contentString += "\"" + content + "\"";
                } else if(notificationData.chat != null && notificationData.chat.content != null){
                    String content = notificationData.chat.content;
                    contentString += "\"" + content + "\"";
                }
            }

            // user.name must be non-null. Otherwise the text would begin with "null" and the
            // length call below would throw.
            SpannableStringBuilder spannable = new SpannableStringBuilder(notificationData.user.name + contentString);
            // The name is semibold and the rest regular. For example, a 3-character name followed
            // by 10 characters of content gives a semibold span of 0–3 and a regular span of 3–13.
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontSemiBold), 0, notificationData.user.name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontRegular), notificationData.user.name.length(), notificationData.user.name.length() + contentString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            notificationContent.setText(spannable);
        }else if(notificationData.type == NotificationDataType.broadcast && notificationData.broadcast != null){
            // A broadcast shows its title, a blank line, then its description.
            SpannableStringBuilder spannable = new SpannableStringBuilder(notificationData.broadcast.target_title + "\n\n" + notificationData.broadcast.target_description);
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontSemiBold), 0, notificationData.broadcast.target_title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The +2 covers the two newline characters. For example, a 5-character title and an
            // 8-character description give 15 characters, a semibold span over 0–5 and a regular
            // span over 5–15.
            spannable.setSpan(new CustomTypefaceSpan(settings.fonts.fontRegular), notificationData.broadcast.target_title.length(), notificationData.broadcast.target_description.length() + notificationData.broadcast.target_title.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            notificationContent.setText(spannable);
        }
        // Applied for every entry kind, before the hook, so the hook can override it.
        notificationContent.setTextColor(VFDefaultColors.getInstance().colorText2Default(this.settings.colors.theme));
        if(customUIInterface != null){
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationContentText, notificationContent);
        }
    }

    private void setupContentImage(){
        // Stays null unless the entry kind has an image URL, in which case the image view is
        // hidden.
        String imageUrl = null;

        if(notificationData.type == NotificationDataType.notification) {
            if (notificationData.comment != null && notificationData.comment.metadata.originImageUrl != null) {
                imageUrl = notificationData.comment.metadata.originImageUrl;
            }
        } else if(notificationData.type == NotificationDataType.broadcast){
            if (notificationData.broadcast != null && notificationData.broadcast.target_image_url != null) {
                imageUrl = notificationData.broadcast.target_image_url;
            }
        }

        if(imageUrl != null) {
            // The image is cropped to fill the view, then its corners are rounded with a radius of
            // 16 pixels, in that order.
            RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
            Glide
                    .with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(notificationImage);
            notificationImage.setVisibility(View.VISIBLE);
        }else{
            // Hiding the view keeps a reused row from showing an image left by an earlier entry.
            notificationImage.setVisibility(View.GONE);
        }

        if(customUIInterface != null){
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationContentImage, notificationImage);
        }
    }

    private void setupImage(){
        if(notificationData.type == NotificationDataType.notification && notificationData.user != null) {
            // With no large picture URL, the avatar view draws the user itself at 25 dp, converted
            // to pixels for this screen.
            if (notificationData.user.picLarge == null) {
                userAvatar.setVisibility(View.VISIBLE);
                userImage.setVisibility(View.GONE);

                userAvatar.setupForUser(notificationData.user, AndroidUtils.convertDpToPixel(25, context));
                userAvatar.applySettings(this.settings);
            } else {
                userImage.setVisibility(View.VISIBLE);
                userAvatar.setVisibility(View.GONE);
                // With no context, the picture is not loaded, so the image view keeps whatever it
                // last showed.
                if(context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(notificationData.user.picLarge)
                            .circleCrop()
                            .into(userImage);
                }
            }
        }else if(notificationData.type == NotificationDataType.broadcast){
            userAvatar.setVisibility(View.GONE);
            userImage.setVisibility(View.VISIBLE);
            // Clearing cancels any picture load still pending from an earlier bind, so it cannot
            // later replace the newspaper icon.
            Glide.with(userImage).clear(userImage);
            userImage.setImageResource(R.drawable.icon_newspaper);
        }
    }

    private void setupDate(){
        if(notificationData.type == NotificationDataType.notification) {
            // Uses the time of the first grouped item, so a notification entry needs a non-null
            // notification with a non-empty notifications list.
            notificationDate.setText(DateUtils.getRelativeTimeStamp(notificationData.notification.notifications.get(0).time));
        }else if(notificationData.type == NotificationDataType.broadcast){
            // A broadcast entry needs a non-null broadcast here.
            notificationDate.setText(DateUtils.getRelativeTimeStamp(notificationData.broadcast.time));
        }
        notificationDate.setTypeface(settings.fonts.fontMedium);
        notificationDate.setTextColor(VFDefaultColors.getInstance().colorText2Default(this.settings.colors.theme));
        if(customUIInterface != null){
            customUIInterface.customizeView(this.settings.colors.theme, VFCustomViewType.notificationDateText, notificationDate);
        }
    }
}
