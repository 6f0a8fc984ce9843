/*
 * Shows a screen for writing a new comment, an edit or a reply, or a review with a star rating,
 * and sends it through NewCommentViewModel. The static factories store their arguments in plain
 * fields. onCreate hands those fields to a view model factory and registers this fragment as the
 * view model's callback receiver, and onViewCreated binds every view in setupUI. Text typed into
 * the edit text that matches the container type is mirrored into the view model's editTextValue
 * LiveData, and each change re-checks validity and the remaining character count. The view model
 * then fills the header through commentMetadataLoaded or commentReplyLoaded, and submitPost either
 * submits the text or asks the host to authenticate.
 */
package com.dorvolia.src.fragments.newcomment;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentError;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFEditText;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFRatingBar;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFSkeletonView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

import java.util.UUID;

/**
 * Implements both callback interfaces so the view model can push loaded article or reply data and
 * login changes back into the views held here.
 */
public class VFNewCommentFragment extends VFFragment implements NewCommentViewModel.NewCommentInterface, AuthStateInterface {
    private View rootView;
    private RelativeLayout articleView;
    private VFTextView articleDesc;
    private VFUserAvatarView articleAvatarView;
    private VFTextView articleTitle;
    private VFImageView articleImage;
    private RelativeLayout ratingView;
    private RelativeLayout postView;
    private RelativeLayout bannedView;
    private VFImageView banIcon;
    private VFTextView banMessage;
    private VFTextView banTitle;
    private RelativeLayout postRemainingCharactersView;
    private VFButton postButton;
    private VFTextView postRemainingCharacters;
    private VFImageView commentUserImage;
    private VFUserAvatarView commentUserAvatar;
    private VFTextView descriptionLabel;
    private VFSkeletonView loadingSkeleton1;
    private VFSkeletonView loadingSkeleton2;
    private VFSkeletonView loadingSkeleton3;
    private VFSeparatorView articleSeparatorView;
    private VFSeparatorView postViewSeparatorView;
    private VFRatingBar ratingBar;
    private VFEditText ratingTextView;
    private VFEditText commentTextView;
    /**
     * Stays null until onCreate runs, which is why the public setters check it and fall back to
     * the fields below.
     */
    private NewCommentViewModel viewModel;
    /**
     * From here to syndicationKey, these fields only carry the factory arguments into onCreate.
     * After that, the code reads settings and containerType from the view model instead.
     */
    private VFNewCommentAction action;
    private String containerId;
    private UUID sectionUUID;
    private VFArticleMetadata articleMetadata;
    /**
     * When setTheme is called before onCreate, it writes into this object, and this is the object
     * later passed to the view model factory.
     */
    private VFSettings settings;
    private VFCommentsContainerType containerType;
    private String syndicationKey;

    /**
     * Holds callbacks set before onCreate creates the view model. Once the view model exists, the
     * setters write to it directly.
     */
    private VFActionsInterface actionsInterface;
    private VFCustomUIInterface customUIInterface;

    /**
     * Create a new instance of DorvoLia new comment view
     * @param action - The action of the new comment
     * @param containerId - The container id for the view
     * @param articleMetadata - If we know the article metadata (in order to display it quicker) we can prefill it
     * @param settings - The local settings of the fragment
     * @return DorvoLia fragment that contains the new comment view
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings) {
        // Delegates with a null sectionUUID, so the factory receives null for the reply section.
        return VFNewCommentFragment.newInstance(action, containerId, articleMetadata, settings, null);
    }

    /**
     * Create a new instance of DorvoLia new comment view
     * @param action - The action of the new comment
     * @param containerId - The container id for the view
     * @param articleMetadata - If we know the article metadata (in order to display it quicker) we can prefill it
     * @param settings - The local settings of the fragment
     * @param sectionUUID - The section uuid (used in case of replying to a comment)
     * @return DorvoLia fragment that contains the new comment view
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID) {
        // Defaults the container type to conversations, which shows the comment text box and hides
        // the rating holder.
        return VFNewCommentFragment.newInstance(action, containerId, articleMetadata, settings, sectionUUID, VFCommentsContainerType.conversations);
    }

    /**
     * Create a new instance of DorvoLia new comment view
     * @param action - The action of the new comment
     * @param containerId - The container id for the view
     * @param articleMetadata - If we know the article metadata (in order to display it quicker) we can prefill it
     * @param settings - The local settings of the fragment
     * @param sectionUUID - The section uuid (used in case of replying to a comment)
     * @param containerType - The container type (can be reviews or conversations)
     * @return DorvoLia fragment that contains the new comment view
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID, VFCommentsContainerType containerType) {
        // Delegates with a null syndication key.
        return VFNewCommentFragment.newInstance(action, containerId, articleMetadata, settings, sectionUUID, containerType, null);
    }

    /**
     * Create a new instance of DorvoLia new comment view
     * @param action - The action of the new comment
     * @param containerId - The container id for the view
     * @param articleMetadata - If we know the article metadata (in order to display it quicker) we can prefill it
     * @param settings - The local settings of the fragment
     * @param sectionUUID - The section uuid (used in case of replying to a comment)
     * @param containerType - The container type (can be reviews or conversations)
     * @return DorvoLia fragment that contains the new comment view
     */
    public static VFNewCommentFragment newInstance(VFNewCommentAction action, String containerId, VFArticleMetadata articleMetadata, VFSettings settings, UUID sectionUUID, VFCommentsContainerType containerType, String syndicationKey) {
        // Values are assigned to fields rather than to an arguments Bundle, so onCreate must run
        // on this same instance for the view model to receive them.
        VFNewCommentFragment vframentCommentInstance = new VFNewCommentFragment();
        vframentCommentInstance.action = action;
        vframentCommentInstance.sectionUUID = sectionUUID;
        vframentCommentInstance.containerId = containerId;
        vframentCommentInstance.articleMetadata = articleMetadata;
        vframentCommentInstance.settings = settings;
        vframentCommentInstance.containerType = containerType;
        vframentCommentInstance.syndicationKey = syndicationKey;

        return vframentCommentInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the factory from the fields stored by newInstance. The second argument is always
        // null here, and the Application comes from the library's static context.
        NewCommentViewModelFactory viewModelFactory = new NewCommentViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(), containerType, action, containerId, sectionUUID, articleMetadata, settings, syndicationKey);
        // The provider is scoped to this fragment, so it returns the existing view model for this
        // owner instead of building a new one when one is already held.
        NewCommentViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(NewCommentViewModel.class);
        viewModel.newCommentInterface = this;
        // Assigned even when actionsInterface is null, which replaces any callback the view model
        // already had.
        viewModel.actionCallbacks = actionsInterface;
        // Only a non-null custom UI callback is copied, so a callback already stored on a reused
        // view model is not cleared.
        if (customUIInterface != null) {
            viewModel.customUIInterface = customUIInterface;
        }
        viewModel.authStateInterface = this;
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework.
        return inflater.inflate(R.layout.fragment_new_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before setupUI, because every findViewById and the null guards in
        // updateColors and the load callbacks depend on rootView.
        rootView = view;
        setupUI();
    }

    /**
     * Binds views first and calls setupEditText, updateCurrentUser, updateColors and
     * customizeViewsIfNeeded afterwards. Those methods dereference the bound fields, so reordering
     * them would cause null dereferences.
     */
    private void setupUI() {
        // we set the correct behaviour for dorvolia keyboard
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        descriptionLabel = rootView.findViewById(R.id.new_comment_description);
        descriptionLabel.setTypeface(viewModel.settings.fonts.fontMedium);

        articleView = rootView.findViewById(R.id.new_comment_article);
        articleAvatarView = rootView.findViewById(R.id.new_comment_article_avatar);
        articleDesc = rootView.findViewById(R.id.new_comment_article_desc);
        articleDesc.setTypeface(viewModel.settings.fonts.fontRegular);

        banTitle = rootView.findViewById(R.id.new_comment_banned_title);
        banTitle.setTypeface(viewModel.settings.fonts.fontMedium);

        banMessage = rootView.findViewById(R.id.new_comment_banned_message);
        banMessage.setTypeface(viewModel.settings.fonts.fontMedium);

        bannedView = rootView.findViewById(R.id.new_comment_banned);
        banIcon = rootView.findViewById(R.id.new_comment_banned_icon);

        articleImage = rootView.findViewById(R.id.new_comment_article_image);

        articleTitle = rootView.findViewById(R.id.new_comment_article_title);
        articleTitle.setTypeface(viewModel.settings.fonts.fontSemiBold);

        loadingSkeleton1 = rootView.findViewById(R.id.new_comment_article_skeleton_1);
        loadingSkeleton1.setShape(1);

        loadingSkeleton2 = rootView.findViewById(R.id.new_comment_article_skeleton_2);
        loadingSkeleton3 = rootView.findViewById(R.id.new_comment_article_skeleton_3);

        articleSeparatorView = rootView.findViewById(R.id.new_comment_article_separator);

        postButton = rootView.findViewById(R.id.new_comment_post_holder);
        // Starts disabled. Only setPostButtonEnabled, driven by text validity or by a header load,
        // turns it on.
        postButton.setEnabled(false);
        postButton.setTextColor(Color.WHITE);
        // Create and reply both use the post label and edit uses the edit label. Any other action
        // type keeps the text from the layout.
        if (viewModel.newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.create) {
            postButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postAction));
        } else if (viewModel.newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.edit) {
            postButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.editAction));
        } else if (viewModel.newCommentActionType.type == VFNewCommentAction.VFNewCommentActionType.reply) {
            postButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postAction));
        }

        ratingView = rootView.findViewById(R.id.new_comment_rating_holder);
        // Exactly one input holder shows for reviews or for conversations. For any other container
        // type, both the rating holder and the post holder stay hidden.
        ratingView.setVisibility(viewModel.containerType == VFCommentsContainerType.reviews ? View.VISIBLE : View.GONE);

        postView = rootView.findViewById(R.id.new_comment_comment_holder);
        postView.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.VISIBLE : View.GONE);
        postRemainingCharacters = rootView.findViewById(R.id.new_comment_remaining_text);
        postRemainingCharactersView = rootView.findViewById(R.id.new_comment_remaining_holder);

        postViewSeparatorView = rootView.findViewById(R.id.new_comment_post_separator);

        // Needs viewModel from onCreate to read editTextValue and the prompt, and attaches the
        // text watcher to only one of the two edit texts.
        setupEditText();
        setupRatingBar();

        commentUserImage = rootView.findViewById(R.id.new_comment_user_image);
        commentUserAvatar = rootView.findViewById(R.id.new_comment_user_avatar);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the enabled state, so a click while the button is disabled does
                // nothing.
                if (postButton.isEnabled()) {
                    submitPost();
                }
            }
        });

        // Picks the photo or the generated avatar for the signed-in user. updateColors then themes
        // all the bound views.
        updateCurrentUser();
        updateColors();

        customizeViewsIfNeeded();
    }

    /**
     * Before onCreate, the theme goes into the stored settings. Before the view exists,
     * updateColors returns early, and setupUI applies the colors later.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            this.settings.colors.setTheme(theme);
        }

        updateColors();
    }

    /**
     * A callback set after the view is built only takes effect on the next customizeViewsIfNeeded
     * call, such as an enabled-state flip or a header load.
     */
    public void setCustomUICallback(VFCustomUIInterface callbacks) {
        if (viewModel != null) {
            viewModel.customUIInterface = callbacks;
        } else {
            this.customUIInterface = callbacks;
        }
    }

    private void setupRatingBar() {
        ratingBar = rootView.findViewById(R.id.new_comment_rating);
        // Fixes the rating scale at five stars. Its value is read when submitting.
        ratingBar.setNumStars(5);
    }

    /**
     * Validates the untrimmed text, then submits a trimmed copy if logged in. Otherwise it logs
     * the draft and asks the host to show the auth prompt.
     */
    private void submitPost() {
        if (viewModel.isCommentValid(getCurrentText())) {
            String commentTextErrorLog = getCurrentText();
            String commentText = null;
            // Trimming only strips surrounding whitespace, so "  nice \n" is sent as "nice".
            if (commentTextErrorLog != null) {
                commentText = commentTextErrorLog.trim();
            }
            if (viewModel.sessionManager.isLoggedIn()) {
                // Both edit texts are disabled, even though only one is visible, so neither can
                // change while the request is in flight.
                postButton.setLoading(true);
                setPostButtonEnabled(false);
                commentTextView.setEnabled(false);
                ratingTextView.setEnabled(false);
                // The star value is widened from float to double. For conversations, the hidden
                // rating bar still supplies whatever value it holds.
                viewModel.submitComment(commentText, (double) ratingBar.getRating(), new NewCommentViewModel.SubmitCommentInterface() {
                    @Override
                    public void onSuccess() {
                        //when user submitted a comment this will automatically close the new comment fragment
                        if (viewModel.actionCallbacks != null) {
                            // Asks the host to close this screen. The state reset below still runs
                            // in case the fragment stays on screen.
                            viewModel.actionCallbacks.onNewAction(VFActionType.closeNewCommentPressed, null);
                        }

                        postButton.setLoading(false);
                        setPostButtonEnabled(true);
                        commentTextView.setEnabled(true);
                        ratingTextView.setEnabled(true);
                    }

                    @Override
                    public void onError(CommentError error) {
                        // The loading state is cleared on every error. Whether posting is
                        // re-enabled depends on whether the error carries a ban.
                        postButton.setLoading(false);
                        commentTextView.setEnabled(true);
                        ratingTextView.setEnabled(true);
                        // A ban replaces both input holders with the banned view and keeps the
                        // post button disabled.
                        if (error != null && error.getBan() != null) {
                            bannedView.setVisibility(View.VISIBLE);
                            postView.setVisibility(View.GONE);
                            ratingView.setVisibility(View.GONE);
                            setPostButtonEnabled(false);
                            // With an expiry timestamp, the title is the localized prefix followed
                            // by the date from DateUtils. Without one, the ban is shown as
                            // permanent.
                            if( error.getBan().getDateExpired() != null){
                                banTitle.setText(DorvoLia.translationsService.getLocalizedString(StringKey.bannedPostingUntil) + DateUtils.simpleDateFormat(error.getBan().getDateExpired().longValue()));
                            } else {
                                banTitle.setText(DorvoLia.translationsService.getLocalizedString(StringKey.bannedPostingPermanently));
                            }

                            // The moderator message is appended only when it is non-empty.
                            // Otherwise banMessage keeps whatever text it already had.
                            if( error.getBan().getUserMessage() != null && !error.getBan().getUserMessage().isEmpty()){
                                banMessage.setText(DorvoLia.translationsService.getLocalizedString(StringKey.bannedMessageModerator) + error.getBan().getUserMessage());
                            }
                        } else {
                            // For a non-ban error, this restores the input holder that matches the
                            // container type and re-enables posting.
                            bannedView.setVisibility(View.GONE);
                            if(viewModel.containerType == VFCommentsContainerType.conversations){
                                postView.setVisibility(View.VISIBLE);
                            } else if(viewModel.containerType == VFCommentsContainerType.reviews){
                                ratingView.setVisibility(View.VISIBLE);
                            }
                            setPostButtonEnabled(true);
                        }
                    }
                });
            } else {
                // Logged out: the raw draft is logged together with the rating cast to int for
                // reviews (3.5 stars becomes 3), or null for conversations. Without action
                // callbacks, nothing else happens.
                viewModel.logResumeTyping(commentTextErrorLog, viewModel.containerType == VFCommentsContainerType.reviews ? Integer.valueOf((int) ratingBar.getRating()) : null);
                if (viewModel.actionCallbacks != null) {
                    VFActionData actionData = new VFActionData();
                    // Tells the host that the sign-in prompt comes from trying to post content.
                    actionData.setAuthPromptType(VFAuthPromptType.postContent);

                    viewModel.actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
                }
            }
        }
    }

    private void setupEditText() {
        ratingTextView = rootView.findViewById(R.id.new_comment_rating_text);
        commentTextView = rootView.findViewById(R.id.new_comment_text);
        // Pushes LiveData values into the active edit text. Conversations use the comment box, and
        // every other type uses the rating text.
        viewModel.editTextValue.observe(getViewLifecycleOwner(), value -> {
            EditText editText;
            if (viewModel.containerType == VFCommentsContainerType.conversations) {
                editText = commentTextView;
            } else {
                editText = ratingTextView;
            }
            // Skips values the edit text already shows. Without this check, setText would fire the
            // watcher, and the two-way sync would loop.
            if (!editText.getText().toString().equals(value)) {
                editText.setText(value);
                // Moves the cursor to the end, so a restored value "abc" leaves the caret at
                // position 3.
                editText.setSelection(value.length());
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes back only when the text differs from the LiveData value, which stops the
                // observer from re-setting text it just received.
                if (!s.toString().equals(viewModel.editTextValue.getValue())) {
                    viewModel.editTextValue.setValue(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs validity and counter updates on every edit, including text set by the
                // observer.
                textDidChange(s);
            }
        };

        // The watcher is attached only to the box for the current container type, so the other
        // edit text never feeds the view model.
        if (viewModel.containerType == VFCommentsContainerType.reviews) {
            ratingTextView.setHint(viewModel.getPrompt());
            // Requesting focus here, combined with the visible soft input mode, brings the
            // keyboard up on the active box.
            ratingTextView.requestFocus();
            ratingTextView.addTextChangedListener(textWatcher);
        } else {
            commentTextView.setHint(viewModel.getPrompt());
            commentTextView.requestFocus();
            commentTextView.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Enables posting from validity and updates the remaining-count label. Below 10 remaining, the
     * counter gets a red badge. From 10 to 19 it gets a light primary badge, and from 20 up it is
     * hidden. For example, 5 gives red, 15 gives light and 25 gives hidden.
     */
    private void textDidChange(Editable editable) {
        setPostButtonEnabled(viewModel.isCommentValid(editable.toString()));
        postRemainingCharacters.setText(String.valueOf(viewModel.getRemainingCharacters(editable.toString())));
        // Called on every change with an empty draft and no rating. logTyping below runs only for
        // non-empty text.
        viewModel.logResumeTyping("", null);
        if (viewModel.getRemainingCharacters(editable.toString()) < 10) {
            postRemainingCharactersView.setVisibility(View.VISIBLE);

            // A new 1dp-bordered, 5dp-rounded drawable is built on each change in this range. Its
            // fill uses the current theme background.
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(AndroidUtils.convertDpToPixel(1, getContext()), Color.RED);
            gd.setColor(viewModel.settings.colors.colorBackground);
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));
            postRemainingCharactersView.setBackground(gd);
            postRemainingCharacters.setTextColor(Color.RED);
        } else if (viewModel.getRemainingCharacters(editable.toString()) < 20) {
            postRemainingCharactersView.setVisibility(View.VISIBLE);

            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(AndroidUtils.convertDpToPixel(1, getContext()), viewModel.settings.colors.colorPrimaryLight);
            gd.setColor(viewModel.settings.colors.colorPrimaryLight);
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AndroidUtils.convertDpToPixel(5, getContext().getApplicationContext()));
            postRemainingCharactersView.setBackground(gd);
            postRemainingCharacters.setTextColor(viewModel.settings.colors.colorPrimary);
        } else {
            postRemainingCharactersView.setVisibility(View.GONE);
        }
        if (!editable.toString().isEmpty()) {
            viewModel.logTyping();
        }
    }

    /**
     * Does nothing before the view exists. Signed in with a large picture, it loads a
     * circle-cropped photo. Signed in without one, it shows a 25dp generated avatar. Signed out,
     * it shows the bundled default avatar.
     */
    private void updateCurrentUser() {
        if (getActivity() != null && rootView != null) {

            UserResponse user = viewModel.sessionManager.getCurrentUser();
            // A logged-in session with a null current user falls through to the signed-out default
            // avatar.
            if (viewModel.sessionManager.isLoggedIn() && user != null) {
                if (user.picLarge != null && getActivity() != null) {
                    Glide.
                            with(getActivity())
                            .load(user.picLarge).
                            circleCrop().
                            into(commentUserImage);
                    commentUserImage.setVisibility(View.VISIBLE);
                    commentUserAvatar.setVisibility(View.GONE);
                } else{
                    commentUserImage.setVisibility(View.GONE);
                    commentUserAvatar.setVisibility(View.VISIBLE);
                    if(getActivity() != null){
                        commentUserAvatar.setupForUser(user, AndroidUtils.convertDpToPixel(25, getActivity()));
                    }

                }
            } else {
                commentUserAvatar.setVisibility(View.GONE);
                commentUserImage.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Glide.
                            with(getActivity())
                            .load(R.drawable.default_avatar).
                            circleCrop().
                            into(commentUserImage);
                }
            }
        }
    }

    /**
     * Gives the review text box a 1dp border in the theme's default border color with 4dp corners.
     * It is called from updateColors, so theme changes redraw it.
     */
    private void setRatingDrawable() {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(AndroidUtils.convertDpToPixel(1, getContext()), VFDefaultColors.getInstance().colorBorder2Default(viewModel.settings.colors.theme));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(AndroidUtils.convertDpToPixel(4, getContext()));
        ratingTextView.setBackgroundDrawable(gd);
    }

    /**
     * Works like the other setters. Before onCreate, the callback is held in actionsInterface, and
     * onCreate copies it into the view model.
     */
    public void setActionCallback(VFActionsInterface callback) {
        if (viewModel != null) {
            viewModel.actionCallbacks = callback;
        } else {
            this.actionsInterface = callback;
        }
    }

    /**
     * Passes each themed view to the host's custom UI callback. It runs after setupUI, after each
     * header load and after each enabled-state flip, so the same views can be customized several
     * times. articleImage is offered both as the metadata image and as the reply-to user image.
     */
    private void customizeViewsIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postBackgroundView, rootView.findViewById(R.id.new_comment_holder));
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postButton, postButton);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postMetadataTitle, articleTitle);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postMetadataImage, articleImage);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postUserImage, commentUserImage);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postUserAvatar, commentUserAvatar);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postMetadataDescription, articleDesc);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postHeaderDescription, descriptionLabel);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postEditText, commentTextView);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postReplyToUserImage, articleImage);
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.postReplyToUserAvatar, articleAvatarView);
        }
    }

    /**
     * Reviews read the rating text box. Every other container type reads the comment box, which
     * matches where the watcher is attached.
     */
    private String getCurrentText() {
        switch (viewModel.containerType) {
            case reviews:
                return ratingTextView.getText().toString();
            default:
                return commentTextView.getText().toString();
        }
    }

    /**
     * Drops the data if the view is gone. The remote thumbnail URL is preferred over the local
     * thumbnail, and if neither exists the image is cleared.
     */
    @Override
    public void commentMetadataLoaded(VFArticleMetadata metadata) {
        if (rootView == null) {
            return;
        }
        // Re-checks posting once the header arrives, so a draft restored before loading can become
        // postable.
        setPostButtonEnabled(getCurrentText() != null && viewModel.isCommentValid(getCurrentText()));
        descriptionLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentingOn));

        RequestOptions centerCrop = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(16));

        if (getActivity() != null) {
            Object source = metadata.getThumbnailUrl() != null ? metadata.getThumbnailUrl() : metadata.getLocalThumbnail();
            if (source != null) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(source)
                        .apply(centerCrop)
                        .into(articleImage);
            } else {
                articleImage.setImageDrawable(null);
            }
        }
        articleTitle.setText(metadata.getTitle());
        articleDesc.setText(metadata.getSubtitle());

        // Hides the placeholder skeletons now that real header content is shown.
        loadingSkeleton1.setVisibility(View.GONE);
        loadingSkeleton2.setVisibility(View.GONE);
        loadingSkeleton3.setVisibility(View.GONE);

        customizeViewsIfNeeded();
    }

    /**
     * Fills the header with the replied-to comment. The content is quoted and the author name
     * becomes the title. A large picture is shown circle-cropped; without one, a 30dp generated
     * avatar is used.
     */
    @Override
    public void commentReplyLoaded(CommentContent comment) {
        if (rootView == null) {
            return;
        }
        setPostButtonEnabled(getCurrentText() != null && viewModel.isCommentValid(getCurrentText()));

        descriptionLabel.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyingTo));
        // Wraps the original comment in literal double quotes, so a comment hello is shown as
        // "hello".
        articleDesc.setText("\"" + comment.getComment().content + "\"");
        articleTitle.setText(comment.getUser().name);

        if(comment.getUser().picLarge != null && getActivity() != null){
            articleAvatarView.setVisibility(View.GONE);
            articleImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .asBitmap()
                    .load(comment.getUser().picLarge)
                    .circleCrop()
                    .into(articleImage);
        } else{
            articleImage.setVisibility(View.GONE);
            if(getActivity() != null) {
                articleAvatarView.setupForUser(comment.getUser(), AndroidUtils.convertDpToPixel(30, getActivity()));
                articleAvatarView.applySettings(viewModel.settings);
            }
            articleAvatarView.setVisibility(View.VISIBLE);
        }

        loadingSkeleton1.setVisibility(View.GONE);
        loadingSkeleton2.setVisibility(View.GONE);
        loadingSkeleton3.setVisibility(View.GONE);

        customizeViewsIfNeeded();
    }

    /**
     * Returns before the view exists. Background color comes from settings, and text colors come
     * from the shared default palette for the current theme.
     */
    private void updateColors() {
        if (rootView == null) {
            return;
        }
        VFTheme theme = viewModel.settings.colors.theme;
        rootView.findViewById(R.id.new_comment_holder).setBackgroundColor(viewModel.settings.colors.colorBackground);
        descriptionLabel.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        articleDesc.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        articleTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        commentTextView.setHintTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        commentTextView.setTextColor(VFDefaultColors.getInstance().colorNewCommentText(theme));
        ratingTextView.setHintTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        ratingTextView.setTextColor(VFDefaultColors.getInstance().colorNewCommentText(theme));

        banMessage.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        banTitle.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));

        // Each themed custom view receives the current settings so it can restyle itself.
        setRatingDrawable();
        articleAvatarView.applySettings(viewModel.settings);
        commentUserAvatar.applySettings(viewModel.settings);
        articleSeparatorView.applySettings(viewModel.settings);
        postViewSeparatorView.applySettings(viewModel.settings);
        loadingSkeleton1.applySettings(viewModel.settings);
        loadingSkeleton2.applySettings(viewModel.settings);
        loadingSkeleton3.applySettings(viewModel.settings);
        commentTextView.applySettings(viewModel.settings);
        postButton.applySettings(viewModel.settings);
    }

    /**
     * Acts only on a real change, so customizeViewsIfNeeded is called once per flip rather than on
     * every keystroke.
     */
    private void setPostButtonEnabled(boolean enabled) {
        if (postButton.isEnabled() != enabled) {
            postButton.setEnabled(enabled);
            customizeViewsIfNeeded();
        }
    }

    /**
     * Called through the view model's auth state interface, so the avatar switches between the
     * default and the user's picture after sign-in or sign-out.
     */
    @Override
    public void authStateChanged(){
        updateCurrentUser();
    }
}
