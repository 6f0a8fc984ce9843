/*
 * Shows the current user's own review slot in a ratings list: a header with the user's picture or
 * initials and name, a star bar, and either the review text with edit and remove actions or a
 * write-a-review prompt. The constructors inflate the layout, and initialize caches the child
 * views and wires their taps to a RatingsPromptInterface. That interface must be set through
 * setRatingsPromptInterface before any tap arrives, because the listeners call it without a check.
 * setup chooses between the signed-in and login-prompt states from the user and review passed in.
 * applySettings restyles the texts and icons from the theme, and it rebuilds the login prompt when
 * no user is stored, so the two may run in either order.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;

public class VFRatingsPromptView extends LinearLayout {

    private VFTextView nameText;
    private VFTextView contentText;
    private VFTextView promptText;
    private VFTextView editText;
    private VFTextView removeText;
    private VFRatingBar promptRating;
    private VFSeparatorView separatorView;

    private VFImageView editIcon;
    private VFImageView removeIcon;

    private LinearLayout editContainer;
    private LinearLayout removeContainer;
    private LinearLayout actionsContainer;
    private LinearLayout promptContainer;

    private VFUserAvatarView userAvatarView;
    private VFImageView userImage;

    /**
     * Last user passed to setup; it decides whether header taps open the profile or ask for login,
     * and whether applySettings redraws the login prompt.
     */
    private UserResponse currentUser;
    private CommentResponse currentReview;

    /**
     * Null until applySettings runs; setupLoginPrompt applies the medium font span only once this
     * is set.
     */
    private VFSettings settings;

    private LinearLayout layoutHolder;
    private RatingsPromptInterface ratingsPromptInterface;

    /**
     * Callbacks for the host: the two action rows, the write-a-review prompt, and header taps,
     * which go to login or to the profile depending on whether a user is set.
     */
    public interface RatingsPromptInterface{
        void onEditTapped();
        void onDeleteTapped();
        void onPromptTapped();
        void onLoginTapped();
        void onProfileTapped();
    }

    public VFRatingsPromptView(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutHolder = (LinearLayout) inflater.inflate(R.layout.cview_ratings_prompt, this, true);
        initialize();
    }

    public VFRatingsPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutHolder = (LinearLayout) inflater.inflate(R.layout.cview_ratings_prompt, this, true);
        initialize();
    }

    public VFRatingsPromptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutHolder = (LinearLayout) inflater.inflate(R.layout.cview_ratings_prompt, this, true);
        initialize();
    }

    /**
     * Looks up every child of the inflated layout once and fills the fixed labels from the
     * translations service; later calls only change the visibility, text and styling of these
     * cached views.
     */
    private void initialize() {
        nameText = layoutHolder.findViewById(R.id.ratings_prompt_name);
        contentText = layoutHolder.findViewById(R.id.ratings_prompt_content);
        promptText = layoutHolder.findViewById(R.id.ratings_prompt_add_text);
        editText = layoutHolder.findViewById(R.id.ratings_prompt_actions_edit_text);
        removeText = layoutHolder.findViewById(R.id.ratings_prompt_actions_remove_text);
        promptRating = layoutHolder.findViewById(R.id.ratings_prompt_rating);
        separatorView = layoutHolder.findViewById(R.id.ratings_prompt_separator);

        editIcon = layoutHolder.findViewById(R.id.ratings_prompt_actions_edit_icon);
        removeIcon = layoutHolder.findViewById(R.id.ratings_prompt_actions_remove_icon);

        editContainer = layoutHolder.findViewById(R.id.ratings_prompt_actions_edit);
        removeContainer = layoutHolder.findViewById(R.id.ratings_prompt_actions_remove);
        userAvatarView = layoutHolder.findViewById(R.id.ratings_prompt_avatar);
        userImage = layoutHolder.findViewById(R.id.ratings_prompt_image);
        actionsContainer = layoutHolder.findViewById(R.id.ratings_prompt_actions);
        promptContainer = layoutHolder.findViewById(R.id.ratings_prompt_add);

        editText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.editAction));
        String removeString = DorvoLia.translationsService.getLocalizedString(StringKey.removeAction);
        // Keeps only the first word of the remove label, e.g. "Remove review" becomes "Remove". If
        // the label has no space, indexOf gives -1, substring throws, and the label keeps whatever
        // text the layout gave it.
        try {
            removeString = removeString.substring(0, removeString.indexOf(' '));
            removeText.setText(removeString);
        } catch (IndexOutOfBoundsException e){
            if (DorvoLia.isLoggingEnabled) {
                e.printStackTrace();
            }
        }

        promptText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.writeReview));

        removeContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onDeleteTapped();
            }
        });

        editContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onEditTapped();
            }
        });

        promptContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onPromptTapped();
            }
        });

        // Interaction Listeners
        userImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInteraction();
            }
        });
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInteraction();
            }
        });
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInteraction();
            }
        });

    }

    /**
     * Shared by the picture, name and initials views: with a user set it opens the profile,
     * otherwise it asks the host to log in.
     */
    private void onUserInteraction() {
        if (currentUser != null) {
            ratingsPromptInterface.onProfileTapped();
        } else {
            ratingsPromptInterface.onLoginTapped();
        }
    }

    public void setRatingsPromptInterface(RatingsPromptInterface ratingsPromptInterface) {
        this.ratingsPromptInterface = ratingsPromptInterface;
    }

    /**
     * Either argument may be null. A null user shows the default avatar and a login link in the
     * name slot. A null review resets the stars to 0, hides the actions and review text, and shows
     * the write prompt instead.
     */
    public void setup(UserResponse currentUser, CommentResponse currentReview) {
        this.currentUser = currentUser;
        this.currentReview = currentReview;
        if (currentUser != null) {
            // Show user
            this.nameText.setText(currentUser.name);
            // Disabled while it shows a real name; setupLoginPrompt enables it again for the login
            // link.
            this.nameText.setEnabled(false);
            // A user with a large picture gets it loaded circle-cropped into userImage; otherwise
            // the initials avatar is shown with a 20dp corner radius.
            if (currentUser.picLarge != null) {
                Glide.with(getContext()).asBitmap().load(currentUser.picLarge).circleCrop().into(userImage);
                userAvatarView.setVisibility(GONE);
                userImage.setVisibility(VISIBLE);
            } else {
                userImage.setVisibility(GONE);
                userAvatarView.setVisibility(VISIBLE);
                userAvatarView.setupForUser(currentUser, AndroidUtils.convertDpToPixel(20, getContext()));
            }

        } else {
            // Show login links
            userAvatarView.setVisibility(GONE);
            userImage.setVisibility(VISIBLE);
            Glide.with(getContext()).asBitmap().load(R.drawable.default_avatar).circleCrop().into(userImage);
            setupLoginPrompt();
        }
        if (currentReview != null) {
            // A review without a rating leaves the bar at whatever value it already showed.
            if (currentReview.rating != null) {
                this.promptRating.setRating(currentReview.rating.floatValue());
            }
        } else {
            this.promptRating.setRating(0);
        }

        this.actionsContainer.setVisibility(currentReview == null ? GONE : VISIBLE);
        this.promptContainer.setVisibility(currentReview == null ? VISIBLE : GONE);
        this.contentText.setVisibility(currentReview != null ? VISIBLE : GONE);
        if (currentReview != null) {
            this.contentText.setText(currentReview.content);
        }
    }

    /**
     * Builds "<login> <or> <sign up>" from translations and turns the name text into a link to
     * onLoginTapped. This listener replaces the onUserInteraction one set in initialize, so from
     * here on a tap on the name always asks for login.
     */
    private void setupLoginPrompt() {
        String text = DorvoLia.translationsService.getLocalizedString(StringKey.login)
                + " "
                + DorvoLia.translationsService.getLocalizedString(StringKey.or)
                + " "
                + DorvoLia.translationsService.getLocalizedString(StringKey.signUp);
        SpannableString spannableString = new SpannableString(text);

        // The medium font spans from index 0 to two characters before the end; without settings
        // the text keeps the view's own typeface.
        if (this.settings != null) {
            spannableString.setSpan(new CustomTypefaceSpan(settings.fonts.fontMedium),
                    0, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        nameText.setEnabled(true);
        nameText.setText(spannableString);
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingsPromptInterface.onLoginTapped();
            }
        });
    }

    /**
     * Outline only: a 1sp stroke in the given colour with 4dp corners and no fill, used as the
     * prompt's background.
     */
    private void setPromptContainerBackground(int color){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(AndroidUtils.convertSpToPx(1, getContext()), color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(AndroidUtils.convertDpToPixel(4, getContext()));
        promptContainer.setBackground(drawable);


    }

    /**
     * Stores settings for later login prompts, then gives the action labels, icons, prompt, name
     * and review text the theme's primary text colour and medium font. The icons are tinted with
     * SRC_IN, so only their shape is kept.
     */
    public void applySettings(VFSettings settings) {
        this.settings = settings;

        this.removeText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        this.removeText.setTypeface(settings.fonts.fontMedium);
        this.removeIcon.setColorFilter(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme),
                PorterDuff.Mode.SRC_IN);

        this.editText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        this.editText.setTypeface(settings.fonts.fontMedium);
        this.editIcon.setColorFilter(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme),
                PorterDuff.Mode.SRC_IN);

        this.promptText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        this.promptText.setTypeface(settings.fonts.fontMedium);

        this.nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        this.nameText.setTypeface(settings.fonts.fontMedium);

        this.contentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        this.contentText.setTypeface(settings.fonts.fontMedium);

        // A login prompt built before settings were known has no medium font span, so it is
        // rebuilt here.
        if (currentUser == null) {
            setupLoginPrompt();
        }

        this.userAvatarView.applySettings(settings);
        setPromptContainerBackground(VFDefaultColors.getInstance().colorBorder1Default(settings.colors.theme));

    }

}
