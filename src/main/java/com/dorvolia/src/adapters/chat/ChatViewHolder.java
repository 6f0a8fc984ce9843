/*
 * Binds one chat message to a recycled row: its text, avatar, name, relative date, like and
 * dislike badges, flag and disabled markers, moderator or trusted badge, a quoted reply, and a
 * show/hide toggle for reported content. setup stores the message, settings and current user in
 * fields, then runs each setupX step in order. Each step sets both the shown and the hidden state
 * of its views, so nothing from a previous message survives recycling. Taps go to the
 * ChatViewHolderInterface set by setupChatInterface, which the listeners read only at click time.
 * The three-state isHidden flag (null, true or false) drives much of the layout.
 */
package com.dorvolia.src.adapters.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.ColorUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

public class ChatViewHolder extends RecyclerView.ViewHolder{

    /*************
     * INTERFACES
     **************/

    private VFCustomUIInterface customUIInterface;

    /************
     * VARIABLES
     ***********/

    //OBJECTS
    private Context context;
    /**
     * Set by setup and read by every setupX step and by the click listeners, so they must be
     * assigned before any step runs.
     */
    private ChatContent chatContent;
    private VFSettings settings;
    private UserResponse currentUser;


    private VFTextView nameText;
    private VFTextView contentText;
    private VFTextView dateText;

    private VFImageView flagsImage;
    private RelativeLayout flagsHolder;

    private VFImageView userImage;

    private VFUserAvatarView userAvatarView;

    /**
     * Disabled and flag markers; setupName later reads their visibility to choose the name's left
     * padding.
     */
    private RelativeLayout disabledView;
    private VFImageView disabledImage;

    private VFTextView userIndicatorText;
    private RelativeLayout userIndicatorHolder;
    private VFImageView userIndicatorImage;

    private VFTextView replyingToContent;
    private VFImageView replyingToImage;
    private VFTextView replyingToText;
    private RelativeLayout replyingToHolder, replyingContentHolder;


    private RelativeLayout likesHolder;
    private VFImageView likesIcon;
    private VFTextView likesText;

    private RelativeLayout dislikesHolder;
    private VFImageView dislikesIcon;
    private VFTextView dislikesText;

    /**
     * chatHolder's width is switched by setupShow according to whether isHidden is null.
     */
    private RelativeLayout contentHolder, chatHolder;
    private View showLine;
    private VFTextView showText;

    private ChatViewHolderInterface chatInterface;

    /**
     * Resolves every child view once per holder, so each bind reuses these references instead of
     * searching the view tree again.
     */
    public ChatViewHolder(View view) {
        super(view);

        showLine = view.findViewById(R.id.row_chat_show_line);
        showText = view.findViewById(R.id.row_chat_show);
        chatHolder = view.findViewById(R.id.row_chat_holder);

        contentHolder = view.findViewById(R.id.row_chat_content_holder);

        flagsHolder = view.findViewById(R.id.row_chat_flags);
        flagsImage = view.findViewById(R.id.row_chat_flags_image);

        nameText = view.findViewById(R.id.row_chat_user);
        contentText = view.findViewById(R.id.row_chat_content);
        dateText = view.findViewById(R.id.row_chat_date);

        userImage = view.findViewById(R.id.row_chat_image);
        userAvatarView = view.findViewById(R.id.row_chat_avatar);

        disabledView = view.findViewById(R.id.row_chat_disabled);
        disabledImage = view.findViewById(R.id.row_chat_disabled_image);

        userIndicatorText = view.findViewById(R.id.row_chat_indicator_text);
        userIndicatorHolder = view.findViewById(R.id.row_chat_indicator);
        userIndicatorImage = view.findViewById(R.id.row_chat_indicator_image);


        replyingToContent = view.findViewById(R.id.row_chat_replying_content);
        replyingToImage = view.findViewById(R.id.row_chat_replying_image);
        replyingToText = view.findViewById(R.id.row_chat_replying_text);
        replyingToHolder = view.findViewById(R.id.row_chat_replying_holder);
        replyingContentHolder = view.findViewById(R.id.row_chat_replying_content_holder);

        likesHolder = view.findViewById(R.id.row_chat_like_holder);
        likesIcon = view.findViewById(R.id.row_chat_like_image);
        likesText = view.findViewById(R.id.row_chat_like_text);

        dislikesHolder = view.findViewById(R.id.row_chat_dislike_holder);
        dislikesIcon = view.findViewById(R.id.row_chat_dislike_image);
        dislikesText = view.findViewById(R.id.row_chat_dislike_text);
    }


    /**********
     * SETTERS
     *********/
    public void setup(Context context, ChatContent item, VFCustomUIInterface customUIInterface, UserResponse currentUser, VFSettings settings) {
        this.context = context;
        this.chatContent = item;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
        this.currentUser = currentUser;

        // Order matters here: setupDisabled and setupFlags must run before setupName, which reads
        // their visibility. setupContentHolder sizes the reply quote only after layout, through
        // post.
        setupContent();
        setupContentHolder();
        setupUser();
        setupDisabled();
        setupFlags();
        setupReplyingTo();
        setupUserIndicator();
        setupLike();
        setupDislike();
        setupDate();
        setupReplyingTo();
        setupName();
        setupShow();
    }

    /**
     * isHidden is three-state. Null means the message has no toggle, so the line and label are
     * gone and the row wraps its content. True shows the "show reported content" label and false
     * the "hide" label; in both of these cases the row fills the parent width.
     */
    private void setupShow() {
        if(chatContent.isHidden() != null && chatContent.isHidden()) {
            showText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.showReportedContent));
        } else if (chatContent.isHidden() != null && !chatContent.isHidden()) {
            showText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.hideReportedContent));
        }

        ViewGroup.LayoutParams params = chatHolder.getLayoutParams();
        params.width = (chatContent.isHidden() != null) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        chatHolder.setLayoutParams(params);

        showLine.setVisibility((chatContent.isHidden() != null) ? View.VISIBLE : View.GONE);
        showText.setVisibility((chatContent.isHidden() == null) ? View.GONE : View.VISIBLE);

        // Flips the current hidden state through the interface. isHidden is unboxed at click time,
        // and a GONE toggle receives no taps, so in practice this runs only when the value is
        // non-null.
        showText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatInterface.setChatHidden(chatContent, !chatContent.isHidden());
            }
        });

        // Unlike the name and content text, the line and toggle colors follow the theme set in
        // settings.
        showLine.setBackgroundColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        showText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        showText.setTypeface(settings.fonts.fontMedium);
    }


    /**
     * A hidden message shows neither avatar view and returns before any listener is set.
     */
    private void setupUser() {
        if(chatContent.isHidden() != null && chatContent.isHidden()) {
            userImage.setVisibility(View.GONE);
            userAvatarView.setVisibility(View.GONE);
            return;
        }

        // Deleted messages always show the bundled default avatar and have no profile click
        // listeners.
        if(chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            userImage.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.default_avatar)
                    .circleCrop()
                    .into(userImage);

            userAvatarView.setVisibility(View.GONE);
            userAvatarView.setOnClickListener(null);
            userImage.setOnClickListener(null);
        } else {

            // A large picture URL wins: the image view shows it as a Glide circle crop, and the
            // generated avatar is INVISIBLE so it keeps its space. Without a URL, the image view
            // becomes INVISIBLE and the avatar view is drawn from the user, passing 20dp converted
            // to pixels.
            if(chatContent.getUser().picLarge != null) {
                userImage.setVisibility(View.VISIBLE);
                userAvatarView.setVisibility(View.INVISIBLE);

                // Clears the bitmap left over from this row's previous message, so it is not seen
                // while the new one loads.
                userImage.setImageBitmap(null);

                // The load is skipped when no context was passed, and the image then stays empty.
                if(context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(chatContent.getUser().picLarge)
                            .circleCrop()
                            .into(userImage);
                }

            } else {
                userImage.setVisibility(View.INVISIBLE);
                userAvatarView.setVisibility(View.VISIBLE);
                userAvatarView.setupForUser(chatContent.getUser(), AndroidUtils.convertDpToPixel(20, context));
                userAvatarView.applySettings(settings);
            }

            // Both avatar views open the author's profile. The deleted branch resets both
            // listeners to null, so a recycled row does not keep them.
            userAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatInterface.openProfile(chatContent.getUser());
                }
            });

            userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatInterface.openProfile(chatContent.getUser());
                }
            });
        }
    }

    private void setupFlags() {
        // Any flag count above zero shows an error-colored badge with 4dp corners and a white
        // icon; zero hides it with GONE.
        if(chatContent.getChat().totalFlags > 0) {
            GradientDrawable gradientDrawableRectangle = new GradientDrawable();
            gradientDrawableRectangle.setColor(VFDefaultColors.getInstance().colorErrorDefault(settings.colors.theme));
            gradientDrawableRectangle.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableRectangle.setCornerRadius(AndroidUtils.convertDpToPixel(4, context));

            flagsHolder.setBackground(gradientDrawableRectangle);
            flagsHolder.setVisibility(View.VISIBLE);

            flagsImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            flagsHolder.setVisibility(View.GONE);
        }
    }

    /**
     * The name starts 15dp from the left, reduced to 10dp when the disabled or flag marker is
     * showing beside it. Example: a flagged message gets 10dp, and an unflagged, enabled one gets
     * 15dp.
     */
    private void setupName() {
        int padding = 15;

        if(disabledView.getVisibility() == View.VISIBLE || flagsHolder.getVisibility() == View.VISIBLE) {
            padding = 10;
        }
        nameText.setText(chatContent.getUser().name);
        // The name color always comes from the dark-theme palette, whatever the settings theme is.
        // The custom UI hook below runs last, so it can override this.
        nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(VFTheme.dark));
        nameText.setTypeface(settings.fonts.fontMedium);

        nameText.setPadding(AndroidUtils.convertDpToPixel(padding, context), 0, 0, 0);

        if(customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellUserNameLabel, nameText);
        }

    }

    /**
     * Deleted or hidden messages show no badge. Otherwise a moderator or admin gets an "M" on the
     * moderator background, a user with badgeTrusted equal to 1 gets a primary-tinted icon with no
     * background, and anyone else gets nothing. The moderator check wins when both apply.
     */
    private void setupUserIndicator() {
        if(chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            userIndicatorHolder.setVisibility(View.GONE);
            return;
        }

        if(chatContent.isHidden() != null && chatContent.isHidden()) {
            userIndicatorHolder.setVisibility(View.GONE);
            return;
        }

        if(chatContent.getUser().isModOrAdmin()) {
            userIndicatorHolder.setVisibility(View.VISIBLE);
            userIndicatorText.setVisibility(View.VISIBLE);

            userIndicatorHolder.setBackgroundResource(R.drawable.background_moderator);

            userIndicatorImage.setVisibility(View.GONE);
            userIndicatorText.setText("M");

            userIndicatorText.setTextColor(Color.WHITE);
            userIndicatorText.setTypeface(settings.fonts.fontBold);
        } else if (chatContent.getUser().badgeTrusted == 1) {
            userIndicatorHolder.setVisibility(View.VISIBLE);
            // Clears any moderator background left on this row by an earlier binding.
            userIndicatorHolder.setBackground(null);

            userIndicatorImage.setVisibility(View.VISIBLE);
            userIndicatorText.setVisibility(View.GONE);

            userIndicatorImage.setColorFilter(ContextCompat.getColor(context, R.color.vfColorPrimary), PorterDuff.Mode.SRC_IN);
        } else {
            userIndicatorHolder.setVisibility(View.GONE);
        }

    }

    /**
     * Shown when the count is nonzero and the message is not hidden. The background is the primary
     * color if the current user's actions include a dislike, and grey otherwise. INVISIBLE, not
     * GONE, keeps the badge's space in the layout.
     */
    private void setupDislike() {
        if(chatContent.getChat().totalDislikes != 0 && (chatContent.isHidden() == null || !chatContent.isHidden())) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(AndroidUtils.convertDpToPixel(5, context));
            gd.setColor((chatContent.getChat().actions.contains(ChatResponse.ChatAction.dislike)) ? settings.colors.colorPrimary : Color.GRAY);

            dislikesHolder.setBackground(gd);
            dislikesHolder.setVisibility(View.VISIBLE);

            dislikesText.setTextColor(Color.WHITE);
            dislikesText.setTypeface(settings.fonts.fontMedium);

            dislikesText.setText(String.valueOf(chatContent.getChat().totalDislikes));

            dislikesIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            dislikesHolder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as setupDislike, applied to likes: a nonzero count on a message that is not
     * hidden, with primary color when the user's actions include a like.
     */
    private void setupLike() {
        if(chatContent.getChat().totalLikes != 0 && (chatContent.isHidden() == null || !chatContent.isHidden())) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(AndroidUtils.convertDpToPixel(5, context));
            gd.setColor((chatContent.getChat().actions.contains(ChatResponse.ChatAction.like)) ? settings.colors.colorPrimary : Color.GRAY);

            likesHolder.setBackground(gd);
            likesHolder.setVisibility(View.VISIBLE);

            likesText.setTextColor(Color.WHITE);
            likesText.setTypeface(settings.fonts.fontMedium);

            likesText.setText(String.valueOf(chatContent.getChat().totalLikes));

            likesIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            likesHolder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The disabled state shows an error-colored marker with 4dp corners and a white icon; any
     * other state hides it with GONE.
     */
    private void setupDisabled() {
        if(chatContent.getChat().state.equals(ChatResponse.ChatState.disabled)) {
            GradientDrawable gradientDrawableRectangle = new GradientDrawable();
            gradientDrawableRectangle.setColor(VFDefaultColors.getInstance().colorErrorDefault(settings.colors.theme));
            gradientDrawableRectangle.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableRectangle.setCornerRadius(AndroidUtils.convertDpToPixel(4, context));

            disabledView.setBackground(gradientDrawableRectangle);
            disabledView.setVisibility(View.VISIBLE);

            disabledImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            disabledView.setVisibility(View.GONE);
        }
    }

    private void setupContent() {

        // Reserves 25dp on the right when either count is above zero. Example: 0 likes and 2
        // dislikes gives 25dp, while 0 and 0 gives no padding.
        int padding = (chatContent.getChat().totalDislikes > 0 || chatContent.getChat().totalLikes > 0) ? AndroidUtils.convertDpToPixel(25, context) : 0;
        contentText.setPadding(0, 0, padding, 0);

        contentText.setText(chatContent.getChat().content);
        // Like the name, the content color comes from the dark palette and may be overridden by
        // the custom hook that follows.
        contentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(VFTheme.dark));
        contentText.setTypeface(settings.fonts.fontRegular);

        if(customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellContentLabel, contentText);
        }
    }

    private void setupContentHolder() {
        GradientDrawable gradientDrawableRectangle = new GradientDrawable();
        // The bubble uses the theme's chat-bubble color at 0.8 alpha with 5dp corners, and the
        // whole bubble is gone for hidden messages.
        gradientDrawableRectangle.setColor(ColorUtils.getColorWithAlpha(VFDefaultColors.getInstance().colorChatBubbleDefault(settings.colors.theme), 0.8f));
        gradientDrawableRectangle.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableRectangle.setCornerRadius(AndroidUtils.convertDpToPixel(5, context));
        contentHolder.setBackground(gradientDrawableRectangle);
        contentHolder.setVisibility((chatContent.isHidden() != null && chatContent.isHidden()) ? View.GONE : View.VISIBLE);

        // Tapping the bubble opens this chat through the interface.
        contentHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatInterface.openChat(chatContent);
            }
        });

        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) contentText.getLayoutParams());
        // Content containing any newline fills the bubble width; single-line content wraps to its
        // text.
        params.width = chatContent.getChat().content.contains("\n") ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
        contentText.setLayoutParams(params);


        // Match the reply quote width to the bubble once it has been laid out
        if(chatContent.getReplyingTo() != null) {
            // post defers the read until after layout, when getWidth returns the measured bubble
            // width rather than 0.
            contentHolder.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) replyingContentHolder.getLayoutParams());
                    params.width = contentHolder.getWidth();
                    replyingContentHolder.setLayoutParams(params);
                }
            });
        }
    }

    private void setupReplyingTo() {
        // Shown only when this message replies to another. The label is the localized "replying
        // to" text, a space and the parent author's name, and the quote shows the parent's
        // content.
        if(chatContent.getReplyingTo() != null) {
            replyingToHolder.setVisibility(View.VISIBLE);

            replyingToHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatInterface.openReply(chatContent);
                }
            });


            replyingToImage.setImageResource(R.drawable.icon_reply);
            replyingToImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme), PorterDuff.Mode.SRC_IN);

            replyingToText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo) + " " + chatContent.getReplyingTo().getUser().name);
            replyingToText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            replyingToText.setTypeface(settings.fonts.fontMedium);

            GradientDrawable gradientDrawableRectangle = new GradientDrawable();
            // Quote background: the bubble color passed through lightenColor with 20, then set to
            // 0.4 alpha, with 3dp corners.
            gradientDrawableRectangle.setColor(ColorUtils.getColorWithAlpha(ColorUtils.lightenColor(VFDefaultColors.getInstance().colorChatBubbleDefault(settings.colors.theme), 20), 0.4f));
            gradientDrawableRectangle.setShape(GradientDrawable.RECTANGLE);
            gradientDrawableRectangle.setCornerRadius(AndroidUtils.convertDpToPixel(3, context));
            replyingContentHolder.setBackground(gradientDrawableRectangle);

            replyingToContent.setText(chatContent.getReplyingTo().getChat().content);
            replyingToContent.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            replyingToContent.setTypeface(settings.fonts.fontRegular);
        } else {
            replyingToHolder.setVisibility(View.GONE);
        }
    }

    private void setupDate() {
        // Uses the same 25dp right-padding rule as setupContent. Deleted messages hide the date;
        // any other message shows a bullet, a space and a relative time computed from dateCreated.
        int padding = (chatContent.getChat().totalDislikes > 0 || chatContent.getChat().totalLikes > 0) ? AndroidUtils.convertDpToPixel(25, context) : 0;
        dateText.setPadding(0, 0, padding, 0);

        if(chatContent.getChat().state.equals(ChatResponse.ChatState.deleted)) {
            dateText.setVisibility(View.GONE);
        } else {
            dateText.setText("•" + " " + DateUtils.getRelativeTimeStamp(chatContent.getChat().dateCreated));
            dateText.setVisibility(View.VISIBLE);

            // The date uses the dark palette's secondary text color, whatever the settings theme
            // is.
            dateText.setTextColor(VFDefaultColors.getInstance().colorText2Default(VFTheme.dark));
            dateText.setTypeface(settings.fonts.fontMedium);
        }

        // The custom hook runs even when the date is hidden, and after the defaults, so it has the
        // final say on styling.
        if(customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.chatCellDateLabel, dateText);
        }
    }

    /**
     * Must be set before any tap on the row. The adapter calls this right after setup.
     */
    public void setupChatInterface(ChatViewHolderInterface chatInterface) { this.chatInterface = chatInterface; }
}
