/*
 * Shows an embedded comments or reviews section inside a host screen and keeps it in step with a
 * PreviewCommentsViewModel. The view model is built in onCreate from the values given to
 * newInstance. Setters called before that store their values in fields that onCreate copies over;
 * later calls write straight to the view model. After the view exists, the view model pushes
 * loading, count, filter, typing, notification and auth events back through the listener methods
 * below, and each one updates the cached subviews. A repeating timer reports the section's height
 * to the host, and a scroll listener logs ads as they come into view.
 */
package com.dorvolia.src.fragments.previewcomments;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.comments.CommentViewHolderInterface;
import com.dorvolia.src.adapters.comments.CommentsAdapter;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.fragments.bottompicker.BottomPickerFragment;
import com.dorvolia.src.fragments.bottompicker.BottomPickerViewModel;
import com.dorvolia.src.fragments.commentContainerSettings.CommentContainerSettingsFragment;
import com.dorvolia.src.fragments.report.ReportFragment;
import com.dorvolia.src.fragments.topCommentsDisclaimer.TopCommentsDisclaimerFragment;
import com.dorvolia.src.fragments.trending.VFVerticalTrendingFragment;
import com.dorvolia.src.interfaces.AuthStateInterface;
import com.dorvolia.src.interfaces.BottomPickerSelectedInterface;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFAdInterface;
import com.dorvolia.src.interfaces.VFContentScrollPositionInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.interfaces.VFLayoutInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.PickerOption;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.notifications.VFNotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.StringUtils;
import com.dorvolia.src.view.PoweredByViafouraView;
import com.dorvolia.src.view.VFAllCommentsView;
import com.dorvolia.src.view.VFEmptyCommentsView;
import com.dorvolia.src.view.VFFeaturedView;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFLoadingView;
import com.dorvolia.src.view.VFNewCommentsNotificationView;
import com.dorvolia.src.view.VFRatingSummaryView;
import com.dorvolia.src.view.VFRatingsPromptView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFSkeletonView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The view model's listener interfaces are all implemented here so it can call back into this
 * fragment. VFAdInterface is implemented as well, so the fragment sits between the view model and
 * the host's ad provider held in fragmentAdInterface.
 */
public class VFPreviewCommentsFragment
    extends VFFragment
    implements PreviewCommentsViewModel.UserTypingInterface, AuthStateInterface, PreviewCommentsViewModel.CommentLoadingInterface,
               PreviewCommentsViewModel.NewContentNotificationInterface, CommentsLoadedInterface, CommentViewHolderInterface,
               NotificationsLoadedInterface, BottomPickerSelectedInterface, NotificationsCountLoadedInterface, VFAdInterface,
               PreviewCommentsViewModel.FilterUpdatedInterface, PreviewCommentsViewModel.SharePromptInterface,
               PreviewCommentsViewModel.FlagReasonInterface, PreviewCommentsViewModel.UserCommentLoadedInterface {

    /** Property */
    private View rootView;
    /**
     * Null until onCreate runs. Each public setter checks it to decide whether to store its value
     * in a field for onCreate or write it to the view model directly.
     */
    private PreviewCommentsViewModel viewModel;
    private String containerId;
    private VFArticleMetadata articleMetadata;
    private VFSettings settings;
    /**
     * Holds a value from setFocusContent until onCreate copies it to the view model. After that
     * the field is no longer read.
     */
    private UUID contentScrollUUID;
    private VFSortType sortType;
    private int paginationSize;
    private int replySize;
    private int featuredTabThreshold;
    private UUID sectionUUID;
    private String syndicationKey;
    private VFCommentsContainerType containerType;
    /**
     * Only copied to the view model when non-null, so an unset list leaves the view model's own
     * value alone.
     */
    private List<String> authorIds;
    private VFLayoutInterface layoutInterface;
    private VFActionsInterface actionsInterface;
    private VFCustomUIInterface customUIInterface;
    /**
     * Holds this fragment, not the host's provider. setAdInterface sets it when no view model
     * exists yet, and onCreate only checks whether it is non-null to decide whether to register
     * the fragment as the view model's ad source.
     */
    private VFAdInterface adInterface;
    /**
     * Holds the CommentsAdapter created in setupUI, so commentsLoaded can hand new rows to it. It
     * stays null on the disabled path, where setupUI never runs.
     */
    private CommentsLoadedInterface commentsLoadedInterface;
    /**
     * The host's real ad provider. getAdInterval, getFirstAdPosition and generateAd forward to it,
     * passing this fragment, and fall back to 0 or null while it is unset.
     */
    private VFAdInterface fragmentAdInterface;
    private CountDownTimer heightTimer;
    /**
     * Replaced on every typing update after the previous timer is cancelled, so only one hide
     * countdown is ever pending.
     */
    private CountDownTimer userTypingTimer;
    /**
     * Both are kept so onDestroyView can remove exactly the listener that
     * setupScrollViewObservation added to this scroll view.
     */
    private ScrollView observedScrollView;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private VFContentScrollPositionInterface scrollPositionInterface;
    /**
     * Shared by addActiveConversationsIfNeeded, which adds the trending child under this tag, and
     * onDestroy, which finds it by the same tag to remove it.
     */
    private static String TAG_TRENDING_FRAGMENT = "TRENDING_FRAGMENT";

    /** Subviews */
    private VFEmptyCommentsView emptyCommentsView;
    private VFFollowView followView;
    private RecyclerView commentList;
    private RelativeLayout activeConversationsContainer;
    private VFTextView writePrompt;
    private VFImageView someoneWritingImage;
    private VFTextView someoneWritingText;
    private VFLoadingView configLoadingView;
    private CardView writePromptHolderCard;
    private VFUserAvatarView userAvatarView;
    private LinearLayout filtersView;
    private LinearLayout filtersViewHolder;
    private VFTextView titleText;
    private VFTextView sortText;
    private VFTextView promptText;
    private VFTextView commentCountText;
    private VFTextView orText;
    private VFTextView loginText;
    private VFTextView signupText;
    private VFTextView surveyText;
    private VFTextView privacyText;
    private VFSeparatorView contentTopSeparator;
    private VFSeparatorView contentBottomSeparator;
    private VFSeparatorView loadMoreBottomSeparator;
    private VFSeparatorView userTopSeparator;
    private VFSeparatorView userBottomSeparator;
    private VFAllCommentsView allCommentsView;
    private VFFeaturedView featuredView;
    private VFImageView featuredViewInfo;
    private VFRatingSummaryView ratingSummaryView;
    private VFImageView userImage;
    private PoweredByViafouraView poweredByViafouraView;
    private RelativeLayout bellHolder;
    private VFImageView bellImage;
    private RelativeLayout bellCountHolder;
    private VFTextView bellCountText;
    private RelativeLayout settingsHolder;
    private VFImageView settingsImage;
    private VFImageView sortIcon;
    private RelativeLayout sortView;
    private VFNewCommentsNotificationView newCommentsNotificationView;
    private VFLoadingView seeMoreLoading;
    private RelativeLayout seeMoreView;
    private VFTextView seeMoreText;
    private VFSkeletonView loadingSkeleton1;
    private VFSkeletonView loadingSkeleton2;
    private VFSkeletonView loadingSkeleton3;
    private VFSkeletonView loadingSkeleton4;
    private VFRatingsPromptView ratingPromptView;
    private LinearLayout loadingContainer;
    private RelativeLayout footerView;

    /** Init */
    public static VFPreviewCommentsFragment newInstance(String containerId,
                                                        VFArticleMetadata articleMetadata,
                                                        VFSettings settings,
                                                        int pageSize,
                                                        VFSortType sortType,
                                                        int replySize,
                                                        int featuredTabThreshold,
                                                        UUID sectionUUID,
                                                        VFCommentsContainerType type,
                                                        String syndicationKey) {
        // The arguments are stored in plain fields rather than a Bundle, so they live only on this
        // instance. onCreate reads them to build the view-model factory.
        VFPreviewCommentsFragment fragment = new VFPreviewCommentsFragment();
        fragment.containerId = containerId;
        fragment.articleMetadata = articleMetadata;
        fragment.settings = settings;
        fragment.paginationSize = pageSize;
        fragment.sortType = sortType;
        fragment.featuredTabThreshold = featuredTabThreshold;
        fragment.replySize = replySize;
        fragment.sectionUUID = sectionUUID;
        fragment.syndicationKey = syndicationKey;
        fragment.containerType = type;
        return fragment;
    }

    /** Lifecycle */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory gets this fragment, a null second argument, the application context and
        // every value stored by newInstance. ViewModelProvider then uses it to create the view
        // model.
        PreviewCommentsViewModelFactory factory =
            new PreviewCommentsViewModelFactory(this,
                                                null,
                (Application) DorvoLia.context.getApplicationContext(),
                                                containerId,
                                                containerType,
                                                articleMetadata,
                                                settings,
                                                paginationSize,
                                                sortType,
                                                replySize,
                                                featuredTabThreshold,
                                                sectionUUID,
                                                syndicationKey);

        /** Set viewmodel */
        viewModel = new ViewModelProvider(this, factory).get(PreviewCommentsViewModel.class);
        // The custom UI callback is copied only when set, whereas the next four values are copied
        // even when null. For those four, an unset field clears whatever the view model held.
        if (customUIInterface != null) {
            viewModel.customUIInterface = customUIInterface;
        }
        viewModel.actionsCallback = actionsInterface;
        viewModel.layoutInterface = layoutInterface;
        viewModel.contentScrollUUID = contentScrollUUID;
        viewModel.scrollPositionInterface = scrollPositionInterface;

        /** Ad interface */
        if (adInterface != null) {
            // The view model is given this fragment, not the host's provider. Its ad requests
            // therefore pass through the three ad methods below, which add the null and attachment
            // checks.
            viewModel.setAdInterface(this);
        }

        /** Provide interfaces */
        viewModel.notificationsCountLoadedInterface = this;
        // Every listener slot points at this fragment. These callbacks can run while rootView is
        // still null or on the disabled path, which is why the handlers below begin with rootView
        // or isSDKEnabled checks.
        viewModel.userTypingInterface = this;
        viewModel.userCommentLoadedInterface = this;
        viewModel.flagReasonInterface = this;
        viewModel.sharePromptInterface = this;
        viewModel.newContentNotificationInterface = this;
        viewModel.commentLoadingInterface = this;
        viewModel.filterUpdatedInterface = this;
        viewModel.authStateInterface = this;
        viewModel.commentsLoadedInterface = this;

        /** Pass author ids */
        if (authorIds != null) {
            // Author ids are passed only when setAuthorIds ran before onCreate; later calls to it
            // go to the view model directly.
            viewModel.setAuthorIds(authorIds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_preview_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // isSDKEnabled chooses between the full section and a single "commenting not available"
        // message. setupUI must run first because the height timer's ticks read footerView and
        // commentList.
        if (viewModel.isSDKEnabled()) {
            setupUI();

            /** Setup height timer */
            setupHeightTimer();

            /** Setup scroll view */
            setupScrollViewObservation();
        } else {
            // On this path only the empty view and the loading container are bound, so every other
            // subview field stays null. Many handlers below check isSDKEnabled as well as rootView
            // before touching them.
            setupDisabledUI();
        }
    }

    /**
     * Shows the localized "commenting not available" text in the empty view and hides the skeleton
     * loader. Nothing else is set up, so no listeners or timers are started on this path.
     */
    private void setupDisabledUI() {
        emptyCommentsView = rootView.findViewById(R.id.preview_comments_empty);
        emptyCommentsView.applySettings(viewModel.settings);
        emptyCommentsView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentingNotAvailable));
        emptyCommentsView.setVisibility(View.VISIBLE);
        loadingContainer = rootView.findViewById(R.id.preview_comments_loading_container);
        loadingContainer.setVisibility(View.GONE);
    }

    /**
     * When findScrollView returns null, no listener is added and no ad views are logged from
     * scrolling.
     */
    private void setupScrollViewObservation() {
        /** Log views of ads that scroll into sight */
        ScrollView v = findScrollView(rootView);
        if (v != null) {
            observedScrollView = v;
            // Runs on every scroll step of the found scroll view. Each time, it walks both the
            // main and the featured lists and checks every AD node's view.
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // getLocalVisibleRect uses the rect as an output, so the hit rect stored here
                    // is overwritten by each ad's visible part. Only the boolean result decides
                    // whether the ad is logged.
                    Rect scrollBounds = new Rect();
                    v.getHitRect(scrollBounds);
                    for (int i = 0; i < viewModel.commentContents.size(); i++) {
                        CommentNode commentNode = viewModel.commentContents.get(i);
                        if (commentNode.commentNodeType == CommentNode.CommentNodeType.AD) {
                            if (commentNode.commentAd.getLocalVisibleRect(scrollBounds)) {
                                // The loop keeps no record of ads already reported, so an ad that
                                // stays visible is passed to logAdView again on every scroll
                                // event.
                                viewModel.logAdView(i, commentNode);
                            }
                        }
                    }
                    /** featured nodes */
                    for (int i = 0; i < viewModel.featuredCommentContents.size(); i++) {
                        // Indices restart at 0 for the featured list, so the same i can refer to
                        // different ads in the two loops.
                        CommentNode commentNode = viewModel.featuredCommentContents.get(i);
                        if (commentNode.commentNodeType == CommentNode.CommentNodeType.AD) {
                            if (commentNode.commentAd.getLocalVisibleRect(scrollBounds)) {
                                viewModel.logAdView(i, commentNode);
                            }
                        }
                    }
                }
            };
            // The listener sits on the scroll view's ViewTreeObserver, not on this fragment's
            // views, so onDestroyView removes it explicitly.
            v.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Long.MAX_VALUE means this timer effectively never finishes, so onFinish stays empty. It
     * keeps polling the height every 200 ms until onDestroyView or onDestroy cancels it. Only started when the SDK
     * is enabled and setupUI has run, because updateHeight reads footerView and commentList.
     */
    private void setupHeightTimer() {
        /** Use count down timer to update the layout every 200 ms */
        heightTimer = new CountDownTimer(Long.MAX_VALUE, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick calls updateHeight, and shouldUpdateHeight in sendHeightUpdate keeps
                // repeated, unchanged heights from reaching the host.
                updateHeight();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /** UI Setup */
    private void setupUI() {
        // Each subview is looked up once and cached in a field. The helper calls at the end of
        // this method read those fields, so any new lookups must come before them.
        footerView =
            rootView.findViewById(R.id.preview_comments_footer);

        someoneWritingImage =
            rootView.findViewById(R.id.preview_comments_writing_icon);
        // The tint comes from the theme current at setup time and uses SRC_IN, so only the icon's
        // shape keeps its alpha.
        someoneWritingImage.setColorFilter(
                VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme),
                PorterDuff.Mode.SRC_IN
        );

        /** Animate someone writing image */
        animateSomeoneWritingImage(true);

        someoneWritingText = rootView.findViewById(R.id.preview_comments_writing_text);
        someoneWritingText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.someoneTyping));
        someoneWritingText.setTypeface(viewModel.settings.fonts.fontRegular);

        /** Only show top header for conversations */
        rootView.findViewById(R.id.preview_comments_header).setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.VISIBLE : View.GONE);

        // Both user separators are kept so updateColors can apply settings to them later.
        userTopSeparator = rootView.findViewById(R.id.preview_comments_user_top_separator);
        userBottomSeparator = rootView.findViewById(R.id.preview_comments_user_bottom_separator);

        userBottomSeparator.setAlpha(1f);
        contentBottomSeparator = rootView.findViewById(R.id.preview_comments_content_bottom);
        contentTopSeparator = rootView.findViewById(R.id.preview_comments_content_top);
        loadMoreBottomSeparator = rootView.findViewById(R.id.preview_comments_see_more_bottom_separator);
        ratingSummaryView = rootView.findViewById(R.id.preview_comments_summary);
        // The rating summary only shows for containers other than conversations;
        // commentCountLoaded fills it for reviews.
        ratingSummaryView.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.GONE : View.VISIBLE);
        activeConversationsContainer = rootView.findViewById(R.id.preview_comments_active);
        loadingContainer = rootView.findViewById(R.id.preview_comments_loading_container);
        // The skeleton only shows when the view model has no content yet. If it already holds
        // comments, for example after the view is rebuilt, the list appears without a loading
        // flash.
        loadingContainer.setVisibility(viewModel.commentContents.isEmpty() ? View.VISIBLE : View.GONE);

        /** Featured view */
        featuredView = rootView.findViewById(R.id.preview_comments_featured);
        // featuredView and allCommentsView are the two filter tabs; onFilterUpdated flips which
        // one is active.
        featuredView.setContainerType(viewModel.containerType);
        featuredView.applySettings(viewModel.settings);
        featuredViewInfo = rootView.findViewById(R.id.preview_comments_featured_info);

        /** All Comments View */
        allCommentsView = rootView.findViewById(R.id.preview_comments_allcomments);
        allCommentsView.setContainerType(viewModel.containerType);
        allCommentsView.applySettings(viewModel.settings);

        /** New comments view */
        newCommentsNotificationView = rootView.findViewById(R.id.preview_comments_new_comment);
        newCommentsNotificationView.applySettings(viewModel.settings);
        newCommentsNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At alpha 0 the banner is hidden but still laid out and clickable, so taps on the
                // invisible banner are ignored here.
                if (newCommentsNotificationView.getAlpha() == 0f)
                    return;
                // Clears the count of comments created since the last fetch, fetches the container
                // again and switches the sort to newest. The banner then fades out over 250 ms.
                viewModel.commentsCreatedSince = 0;
                viewModel.fetchContainerData(true);
                viewModel.setSelectedSort(VFSortType.newest);
                newCommentsNotificationView
                    .animate()
                    .alpha(0f)
                    .setDuration(250);
            }
        });

        /** Write holder */
        writePrompt = rootView.findViewById(R.id.preview_comments_write_prompt);
        writePrompt.setTypeface(viewModel.settings.fonts.fontLight);
        writePromptHolderCard = rootView.findViewById(R.id.preview_comments_write_holder_card);
        // The write prompt card is only for conversations; reviews use ratingPromptView for the
        // same action.
        writePromptHolderCard.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.VISIBLE : View.GONE);
        writePromptHolderCard.setAlpha(1f);

        /** Title */
        titleText = rootView.findViewById(R.id.preview_comments_title);
        // The title key follows the container type: commentsTitle for conversations and
        // reviewsTitle for every other type.
        titleText.setText(DorvoLia.translationsService.getLocalizedString(viewModel.containerType == VFCommentsContainerType.conversations ? StringKey.commentsTitle : StringKey.reviewsTitle));
        titleText.setTypeface(viewModel.settings.fonts.fontBold);

        /** Sort view */
        sortText = rootView.findViewById(R.id.preview_comments_sort);
        sortText.setTypeface(viewModel.settings.fonts.fontMedium);

        /** SeeMore text */
        seeMoreText = rootView.findViewById(R.id.preview_comments_see_more_text);
        seeMoreText.setTypeface(viewModel.settings.fonts.fontSemiBold);
        seeMoreText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.loadMoreComments));
        seeMoreLoading = rootView.findViewById(R.id.preview_comments_see_more_loading);
        seeMoreView = rootView.findViewById(R.id.preview_comments_see_more);

        /** Sort view holder */
        sortIcon = rootView.findViewById(R.id.preview_comments_sort_icon);
        // 20 is the icon's base size, which adjustSizeForFontScale scales by the user's font-size
        // setting.
        sortIcon.adjustSizeForFontScale(20f);
        sortView = rootView.findViewById(R.id.preview_comments_sort_holder);

        /** Filter views */
        filtersView = rootView.findViewById(R.id.preview_comments_filters);
        filtersViewHolder = rootView.findViewById(R.id.preview_comments_filters_holder);

        /** Survey */
        surveyText = rootView.findViewById(R.id.preview_comments_survey);
        surveyText.setTypeface(viewModel.settings.fonts.fontRegular);
        /** Counter text */
        commentCountText = rootView.findViewById(R.id.preview_comments_count);
        commentCountText.setTypeface(viewModel.settings.fonts.fontBold);

        /** Privacy */
        privacyText = rootView.findViewById(R.id.preview_comments_privacy);
        privacyText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.privacy));
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sdk-vendor.example/privacy-policy/";
                // Opens a fixed privacy page with an ACTION_VIEW intent, leaving the choice of app
                // to the system.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        /** Login text */
        loginText = rootView.findViewById(R.id.preview_comments_login);
        loginText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.login));
        loginText.setTypeface(viewModel.settings.fonts.fontBold);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login, sign-up and "or" texts all call logHeaderPressedAction, so the view
                // model cannot tell which of the three was tapped.
                viewModel.logHeaderPressedAction();
            }
        });

        /** Sign up text */
        signupText = rootView.findViewById(R.id.preview_comments_signup);
        signupText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.signUp));
        signupText.setTypeface(viewModel.settings.fonts.fontBold);
        signupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.logHeaderPressedAction();
            }
        });

        /** Greeting for the logged in user */
        promptText = rootView.findViewById(R.id.preview_comments_user_prompt);
        promptText.setTypeface(viewModel.settings.fonts.fontBold);

        /** Write Holder */
        rootView.findViewById(R.id.preview_comments_write_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentCountLoaded disables this holder when the conversation is closed, so this
                // tap only reaches writeCommentPressed while it is open.
                viewModel.writeCommentPressed();
            }
        });

        /** OR text */
        orText =
            rootView.findViewById(R.id.preview_comments_or);
        orText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.or));
        orText.setTypeface(viewModel.settings.fonts.fontRegular);
        orText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.logHeaderPressedAction();
            }
        });
        userAvatarView = rootView.findViewById(R.id.preview_comments_avatar);
        userImage = rootView.findViewById(R.id.preview_comments_user_image);
        poweredByViafouraView = rootView
                .findViewById(R.id.preview_comments_powered);

        /** Settings, bell notification view and badge */
        settingsHolder = rootView
                .findViewById(R.id.preview_comments_settings);
        settingsImage = rootView
                .findViewById(R.id.preview_comments_settings_image);
        bellImage = rootView
                .findViewById(R.id.preview_comments_bell_image);
        bellCountText = rootView
                .findViewById(R.id.preview_comments_bell_indicator_text);
        bellCountHolder = rootView
                .findViewById(R.id.preview_comments_bell_indicator);
        bellHolder = rootView.findViewById(R.id.preview_comments_bell);
        bellHolder.setAlpha(1f);
        bellHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.notificationBellClicked();
            }
        });
        // The badge behind the notification count is an oval filled with the primary color, with a
        // 1 dp ring in the background color.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(viewModel.settings.colors.colorPrimary);
        gd.setStroke(AndroidUtils.convertDpToPixel(1, requireContext()), viewModel.settings.colors.colorBackground);
        gd.setShape(GradientDrawable.OVAL);
        bellCountHolder.setBackground(gd);

        /** Empty view */
        emptyCommentsView = rootView.findViewById(R.id.preview_comments_empty);
        emptyCommentsView.applySettings(viewModel.settings);

        /** Manage Follow button */
        followView = rootView.findViewById(R.id.preview_comments_follow);

        /** Comment list */
        commentList = rootView
                .findViewById(R.id.preview_comments_list);

        commentList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is built from the view model's commentContents, container type, settings and
        // custom UI callback. This fragment serves as its row-action callback, so likes, replies
        // and links come back through the methods below.
        CommentsAdapter commentsAdapter =
            new CommentsAdapter(requireContext(),
                                viewModel.commentContents,
                                viewModel.containerType,
                                viewModel.settings,
                                viewModel.customUIInterface,
                                viewModel.commentContainerSettings,
                                this);
        /** Loaded comments are forwarded to the adapter */
        commentsLoadedInterface = commentsAdapter;
        commentList.setAdapter(commentsAdapter);

        /** Setup */
        setupConfigLoadingView();
        // The order of these calls matters. updateUserProfile needs configLoadingView and
        // ratingPromptView, updateColors needs the skeletons and followView, and
        // customizeViewsIfNeeded runs last so host customizations override the default styling.
        setupFeaturedView();
        setupSortView();
        setupSettings();
        setupLoadingSkeleton();
        setupRatingsPromptView();
        setupSeeMore();
        setupAllCommentsView();
        setupSurvey();
        updateUserProfile();
        addActiveConversationsIfNeeded();
        updateColors();
        customizeViewsIfNeeded();
    }

    /**
     * The prompt shows only for containers other than conversations. Edit and delete both act on
     * viewModel.currentComment, the user's own review.
     */
    private void setupRatingsPromptView() {
        ratingPromptView = rootView.findViewById(R.id.preview_comments_prompt);
        ratingPromptView.setVisibility(viewModel.containerType == VFCommentsContainerType.conversations ? View.GONE : View.VISIBLE);
        ratingPromptView.setRatingsPromptInterface(new VFRatingsPromptView.RatingsPromptInterface() {
            @Override
            public void onPromptTapped() {
                viewModel.writeCommentPressed();
            }

            @Override
            public void onProfileTapped() {
                viewModel.userProfileClicked();
            }

            @Override
            public void onLoginTapped() {
                // Without an actions callback, a login tap on the prompt does nothing; with one,
                // the host gets an authPressed action typed as a header prompt.
                if (viewModel.actionsCallback != null) {
                    VFActionData data = new VFActionData();
                    data.setAuthPromptType(VFAuthPromptType.header);
                    viewModel.actionsCallback.onNewAction(VFActionType.authPressed, data);
                }
            }

            @Override
            public void onEditTapped() {
                viewModel.editComment(viewModel.currentComment);
            }

            @Override
            public void onDeleteTapped() {
                viewModel.deleteReview(viewModel.currentComment);
            }
        });
    }

    /**
     * loadingContainer is looked up again here and refers to the same view setupUI already cached.
     */
    private void setupLoadingSkeleton() {
        loadingSkeleton1 = rootView.findViewById(R.id.preview_comments_loading_1);
        loadingSkeleton2 = rootView.findViewById(R.id.preview_comments_loading_2);
        loadingSkeleton3 = rootView.findViewById(R.id.preview_comments_loading_3);
        loadingSkeleton4 = rootView.findViewById(R.id.preview_comments_loading_4);
        loadingContainer = rootView.findViewById(R.id.preview_comments_loading_container);
    }

    /**
     * configLoadingView is shown by updateUserProfile while the view model is not yet ready.
     */
    private void setupConfigLoadingView() {
        /** Enable config loading view */
        configLoadingView = rootView.findViewById(R.id.preview_comments_config_loading);
    }


    /**
     * Makes a pulse that never stops. Growing to 1.1 takes 500 ms, its end starts the shrink back
     * to 1, and that end starts the growth again, so one cycle takes one second. Each call
     * replaces the animator's listener, so only one of the two listeners is attached at a time.
     */
    private void animateSomeoneWritingImage(boolean becomeBigger) {
        if (becomeBigger) {
            someoneWritingImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animateSomeoneWritingImage(false);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            someoneWritingImage.animate().scaleX(1f).scaleY(1f).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animateSomeoneWritingImage(true);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /** Customizable UI View Changer */
    private void customizeViewsIfNeeded() {
        // Each view is handed to the host with a type key and the current theme. This runs at the
        // end of setupUI and again after every commentCountLoaded, so the host may see the same
        // view many times.
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewBackgroundView,
                                                      rootView.findViewById(R.id.preview_comments_holder));

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewPrivacyText,
                                                      privacyText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewPoweredBy,
                                                      poweredByViafouraView);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewAllComments,
                                                      allCommentsView);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewCommentPrompt,
                                                      writePromptHolderCard);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewSortImage,
                                                      sortIcon);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewUserImage,
                                                      userImage);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewUserAvatar,
                                                      userAvatarView);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewUserPromptText,
                                                      promptText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewLoginText,
                                                      loginText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewAuthOrText,
                                                      orText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewSignupText,
                                                      signupText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewSortText,
                                                      sortText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewTitleText,
                                                      titleText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewCounterText,
                                                      commentCountText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewUserSomeoneWritingLabel,
                                                      someoneWritingText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewEmptyCommentsView,
                                                      emptyCommentsView);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewSkeletonView,
                                                      loadingContainer);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewNewCommentView,
                                                      rootView.findViewById(R.id.preview_comments_write_holder));

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewFollowView,
                                                      followView);

            // The same notification view is passed under two different keys, so a host may style
            // it through either one.
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewNewCommentsNotificationView,
                                                      newCommentsNotificationView);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewNewCommentsView,
                                                      newCommentsNotificationView);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewNewCommentsViewText,
                                                      newCommentsNotificationView.newCommentsText);

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewHeaderView,
                                                      rootView.findViewById(R.id.preview_comments_header));

            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewNotificationBellView,
                                                      bellHolder);


            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme,
                                                      VFCustomViewType.previewSeeMoreCommentsButton,
                                                      seeMoreView);
        }
    }

    /**
     * Before onCreate the callback is stored for copying; afterwards it replaces the view model's
     * value at once. Views already customized are not restyled until customizeViewsIfNeeded runs
     * again.
     */
    public void setCustomUICallback(VFCustomUIInterface callback) {
        if (viewModel != null) {
            viewModel.customUIInterface = callback;
        } else {
            this.customUIInterface = callback;
        }
    }

    /**
     * Before onCreate the list is kept and passed on only if non-null; afterwards it goes straight
     * to viewModel.setAuthorIds.
     */
    public void setAuthorIds(List<String> authorIds) {
        if (viewModel != null) {
            viewModel.setAuthorIds(authorIds);
        } else {
            this.authorIds = authorIds;
        }
    }

    /**
     * commentsLoaded uses this value once to scroll the host, then clears it on the view model.
     */
    public void setFocusContent(UUID contentScrollUUID) {
        if (viewModel != null) {
            viewModel.contentScrollUUID = contentScrollUUID;
        } else {
            this.contentScrollUUID = contentScrollUUID;
        }
    }

    /**
     * The host's scroll callback is used by commentsLoaded and by the see-more button to scroll to
     * position 0.
     */
    public void setScrollPositionCallback(VFContentScrollPositionInterface callback) {
        if (viewModel != null) {
            viewModel.scrollPositionInterface = callback;
        } else {
            this.scrollPositionInterface = callback;
        }
    }

    /**
     * The layout callback receives height updates; updateHeight does nothing while it is null.
     */
    public void setLayoutCallback(VFLayoutInterface callback) {
        if (viewModel != null) {
            viewModel.layoutInterface = callback;
        } else {
            this.layoutInterface = callback;
        }
    }
    /**
     * The actions callback is the only route for auth prompts from the login, follow and
     * rating-prompt taps.
     */
    public void setActionCallback(VFActionsInterface callback) {
        if (viewModel != null) {
            viewModel.actionsCallback = callback;
        } else {
            this.actionsInterface = callback;
        }
    }

    /**
     * The theme is written into the view model's settings, or into the settings passed to
     * newInstance while no view model exists. updateColors returns early when there is no view
     * yet.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            this.settings.colors.setTheme(theme);
        }
        updateColors();
        // getParentFragmentManager throws when the fragment is not attached, so an open report
        // dialog is found and re-themed only while it is attached. Its tag matches the one
        // flagComment uses.
        if (isAdded()) {
            Fragment fragment = getParentFragmentManager().findFragmentByTag("reportFragment");
            if (fragment instanceof ReportFragment) {
                ((ReportFragment) fragment).setTheme(theme);
            }
        }
    }

    /**
     * The host's provider is stored in both branches. Without a view model, adInterface is set to
     * this as a flag, and onCreate uses it to register this fragment as the view model's ad
     * source.
     */
    public void setAdInterface(VFAdInterface adInterface) {
        if (viewModel != null) {
            this.fragmentAdInterface = adInterface;
            viewModel.setAdInterface(this);
        } else {
            this.fragmentAdInterface = adInterface;
            this.adInterface = this;
        }
    }

    /**
     * Has three states: not ready, which shows a spinner and hides the auth texts; logged in,
     * which shows the greeting and avatar; and logged out, which shows login, "or" and sign-up. It
     * runs from setupUI, authStateChanged and commentCountLoaded.
     */
    private void updateUserProfile() {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        /** If view model isn't ready yet, show loading icon */
        if (!viewModel.isReady()) {
            configLoadingView.setVisibility(View.VISIBLE);
            orText.setVisibility(View.GONE);
            signupText.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            promptText.setVisibility(View.GONE);
            return;
        } else {
            configLoadingView.setVisibility(View.GONE);
        }

        /** Load user session */
        UserResponse user = viewModel.sessionManager.getCurrentUser();

        /** Render rate prompt view */
        ratingPromptView.setup(user, viewModel.currentComment);

        // Both checks must pass; a logged-in session with no user object falls back to the
        // logged-out layout. In either branch, the write prompt text only changes while container
        // settings are absent or not expired, so the closed-conversation text from
        // commentCountLoaded stays.
        if (viewModel.sessionManager.isLoggedIn() && user != null) {

            /** Show prompt */
            orText.setVisibility(View.GONE);
            signupText.setVisibility(View.GONE);
            loginText.setVisibility(View.GONE);
            promptText.setVisibility(View.VISIBLE);

            /** Set the user's name in the bar on top */
            promptText
                    .setText(DorvoLia.translationsService.getLocalizedString(StringKey.greeting) + user.getName() + "!");

            /** Update prompt text */
            if (viewModel.commentContainerSettings == null || !viewModel.commentContainerSettings.isExpired())
                writePrompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postPrompt) + ", " + user.getName());

            /** Show settings if user is admin or mod */
            settingsHolder.setVisibility(user.isModOrAdmin() ? View.VISIBLE : View.GONE);

            // Glide loads the large picture, cropped to a circle, bound to the activity. The
            // initials avatar becomes INVISIBLE, not GONE, so both views keep their place in the
            // layout.
            if (user.picLarge != null && getActivity() != null) {
                Glide
                    .with(getActivity())
                    .asBitmap()
                    .load(user.picLarge)
                    .circleCrop()
                    .into(userImage);

                userAvatarView.setVisibility(View.INVISIBLE);
                userImage.setVisibility(View.VISIBLE);

                userImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.userProfileClicked();
                    }
                });
            } else {
                // With no picture, the initials avatar is drawn at 25 dp instead; sizing needs the
                // activity, so it is skipped without one.
                userImage.setVisibility(View.INVISIBLE);
                userAvatarView.setVisibility(View.VISIBLE);

                if (getActivity() != null) {
                    userAvatarView.setupForUser(user,
                                                AndroidUtils.convertDpToPixel(25, getActivity()));
                }
                userAvatarView.applySettings(viewModel.settings);

                userAvatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.userProfileClicked();
                    }
                });
            }
        } else {

            /** Show default login */
            loginText.setVisibility(View.VISIBLE);
            // In the logged-out state the avatar, picture and greeting use GONE, unlike the
            // INVISIBLE used between the two avatar views.
            signupText.setVisibility(View.VISIBLE);
            orText.setVisibility(View.VISIBLE);

            /** Hide user profile stuff */
            userAvatarView.setVisibility(View.GONE);
            userImage.setVisibility(View.GONE);
            promptText.setVisibility(View.GONE);

            /** Don't show settings if not logged in */
            settingsHolder.setVisibility(View.GONE);

            /** Update prompt text */
            if (viewModel.commentContainerSettings == null ||
                    !viewModel.commentContainerSettings.isExpired())
                writePrompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.postPrompt));
        }
    }

    /**
     * The settings icon is only visible for moderators and admins (see updateUserProfile), so only
     * they can open the container settings sheet.
     */
    private void setupSettings() {
        settingsHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentContainerSettingsFragment fragment =
                        CommentContainerSettingsFragment.newInstance(containerId,
                                viewModel.sectionUUID,
                                viewModel.settings);
                fragment.show(getParentFragmentManager(), "commentContainerSettings");
            }
        });
    }

    /**
     * The see-more button gets a 1 dp border in the theme's border color with 4 dp rounded
     * corners.
     */
    private void setupSeeMore() {
        /** Custom border color */
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(AndroidUtils.convertDpToPixel(1,
                                                         requireActivity()),
                                                         VFDefaultColors.getInstance().colorBorder1Default(viewModel.settings.colors.theme));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(AndroidUtils.convertDpToPixel(4,
                                                         requireActivity().getApplicationContext()));
        seeMoreView.setBackground(gd);

        /** See more comments button */
        seeMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result has three states. Null does nothing. True means the next page was
                // requested, so the button and its separators fade out;
                // commentContainerCanLoadMore fades the button back in. False scrolls the host to
                // position 0.
                Boolean requested = viewModel.seeMoreCommentsPressed();
                if (requested != null) {
                    if (requested) {
                        /** We successfully requested for the next batch. Hide the see more button */
                        contentTopSeparator.animate().alpha(0).setDuration(250);
                        seeMoreView.animate().alpha(0).setDuration(250);
                        loadMoreBottomSeparator.animate().alpha(0).setDuration(250);
                    } else {
                        /** Scroll to top */
                        if (viewModel.scrollPositionInterface != null) {
                            viewModel.scrollPositionInterface.scrollToPosition(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * The text is feedbackOne, a space, then feedbackTwo, and only the second part is underlined.
     * For example, if feedbackOne is 10 characters long, the underline runs from index 11 to 11
     * plus feedbackTwo's length.
     */
    private void setupSurvey() {
        if (viewModel.isFeedbackEnabled()) {
            surveyText.setVisibility(View.VISIBLE);
            /** Survey text */
            String textString = DorvoLia.translationsService.getLocalizedString(StringKey.feedbackOne) + " ";
            String boldString = DorvoLia.translationsService.getLocalizedString(StringKey.feedbackTwo);
            String surveyString = textString + boldString;

            /** Underline last part of the string */
            SpannableStringBuilder spanTxt = new SpannableStringBuilder(surveyString);
            spanTxt.setSpan(new UnderlineSpan(), textString.length(), textString.length() + boldString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            surveyText.setText(spanTxt);

            /** Launch on click */
            surveyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null feedback URL makes the tap do nothing; otherwise the URL is opened
                    // with ACTION_VIEW.
                    if (viewModel.feedbackUrl() != null) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(viewModel.feedbackUrl()));
                        startActivity(i);
                    }
                }
            });
        } else {
            surveyText.setVisibility(View.GONE);
        }
    }

    /**
     * All comments is the starting active tab. A tap only asks the view model to change filter;
     * onFilterUpdated then redraws both tabs.
     */
    private void setupAllCommentsView() {
        allCommentsView.setActive(true);
        allCommentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.setSelectedFilter(VFFilterType.allComments);
            }
        });
    }

    /**
     * Runs on every commentCountLoaded, so the follow state is fetched again and the click
     * listener replaced each time. A failed check shows the button as not following.
     */
    private void setupFollowButton() {
        viewModel.isUserSubscribedToContentContainer(new VFNotificationsService.SubscribedContentContainerCallback() {
            @Override
            public void onSuccess(boolean isSubscribed) {
                followView.setAlpha(1f);
                followView.setFollowButtonActive(isSubscribed);
                customizeFollowViewIfNeeded();
            }

            @Override
            public void onError(NetworkError error) {
                followView.setAlpha(1f);
                followView.setFollowButtonActive(false);
                customizeFollowViewIfNeeded();
            }
        });
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get an auth prompt typed as followConversation plus an
                // attempted-follow log entry, and no subscription call is made.
                if (!viewModel.sessionManager.isLoggedIn()) {
                    if (viewModel.actionsCallback != null) {
                        VFActionData data = new VFActionData();
                        data.setAuthPromptType(VFAuthPromptType.followConversation);
                        viewModel.actionsCallback.onNewAction(VFActionType.authPressed, data);
                    }
                    viewModel.logAttemptedFollow();
                    return;
                }
                // The subscription is checked again at tap time rather than read from the button.
                // The spinner takes the primary color when unsubscribing and the secondary text
                // color when subscribing. Since setLoading(true) sits inside onSuccess, a failed
                // check leaves the button as it was.
                viewModel.isUserSubscribedToContentContainer(new VFNotificationsService.SubscribedContentContainerCallback() {
                    @Override
                    public void onSuccess(boolean isSubscribed) {
                        followView.setLoading(true);
                        if (isSubscribed) {
                            followView.setLoadingColor(viewModel.settings.colors.colorPrimary);
                            /** Unsubscribe */
                            viewModel.unsubscribeFromContentContainer(new PreviewCommentsViewModel.SubscriptionChangeInterface() {
                                @Override
                                public void onSuccess() {
                                    followView.setLoading(false);
                                    followView.setFollowButtonActive(false);
                                    customizeFollowViewIfNeeded();
                                }
                            });
                        } else {
                            followView.setLoadingColor(VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme));
                            /** Subscribe */
                            viewModel.subscribeToContentContainer(new PreviewCommentsViewModel.SubscriptionChangeInterface() {
                                @Override
                                public void onSuccess() {
                                    followView.setLoading(false);
                                    followView.setFollowButtonActive(true);
                                    customizeFollowViewIfNeeded();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(NetworkError error) {

                    }
                });
            }
        });

    }

    /**
     * Called after each follow-state change so host styling is applied to the button's new look.
     */
    private void customizeFollowViewIfNeeded() {
        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(viewModel.settings.colors.theme, VFCustomViewType.previewFollowView, followView);
        }
    }

    private void setupFeaturedView() {
        featuredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The featured tab selects topComments when top comments are enabled and featured
                // otherwise.
                viewModel.setSelectedFilter(viewModel.isTopCommentsEnabled() ? VFFilterType.topComments : VFFilterType.featured);
            }
        });
        featuredViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The info icon logs the interaction before showing the top comments disclaimer
                // dialog.
                viewModel.logTopCommentsDisclaimerInteraction();
                TopCommentsDisclaimerFragment fragment = TopCommentsDisclaimerFragment.newInstance(viewModel.settings);
                fragment.show(getParentFragmentManager(), "topCommentsDisclaimerFragment");
            }
        });
    }

    private void setupSortView() {
        // The label is read from the view model, and bottomPickerSelected reads it again after
        // each pick.
        sortText.setText(viewModel.getSelectedSortName());
        sortView.setAlpha(1f);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are always oldest, newest, most replies and one more. That last one
                // is labeled most likes or most helpful by container type but always checks
                // mostLiked. Its selected flag marks the current sort.
                List<PickerOption> options = new ArrayList<PickerOption>();

                options.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.oldest), viewModel.getSelectedSort() == VFSortType.oldest));
                options.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.newest), viewModel.getSelectedSort() == VFSortType.newest));
                options.add(new PickerOption(DorvoLia.translationsService.getLocalizedString(StringKey.mostReplies), viewModel.getSelectedSort() == VFSortType.mostReplies));

                /** Set most liked or most helpful depending on the type of container */
                options.add(new PickerOption(viewModel.containerType == VFCommentsContainerType.conversations ?
                                                        DorvoLia.translationsService.getLocalizedString(StringKey.mostLikes) :
                                                        DorvoLia.translationsService.getLocalizedString(StringKey.mostHelpful),
                                viewModel.getSelectedSort() == VFSortType.mostLiked));

                // The picker calls back into bottomPickerSelected, which is shared with the
                // comment options picker from showOptions.
                BottomPickerFragment fragment =
                    BottomPickerFragment.newInstance(VFPreviewCommentsFragment.this::bottomPickerSelected,
                                                     DorvoLia.translationsService.getLocalizedString(StringKey.sortBy),
                                                     BottomPickerViewModel.BottomPickerType.single,
                                                     options,
                                                     viewModel.settings);
                fragment.setCustomUICallback(viewModel.customUIInterface);
                fragment.show(getParentFragmentManager(), "bottomPicker");
            }
        });
    }

    @Override
    public void userTypingStatusUpdated(Boolean isTyping) {
        // A true value shows the typing row and a false value makes it INVISIBLE. In both cases
        // the 5-second countdown restarts, so the row becomes GONE 5 seconds after the last
        // update.
        if (rootView == null)
            return;

        rootView.findViewById(R.id.preview_comments_writing_holder).setVisibility(isTyping ? View.VISIBLE : View.INVISIBLE);
        if (userTypingTimer != null) {
            userTypingTimer.cancel();
        }

        // The 1-second ticks do nothing; only onFinish matters.
        userTypingTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (rootView == null)
                    return;

                rootView.findViewById(R.id.preview_comments_writing_holder).setVisibility(View.GONE);
                userTypingTimer.cancel();
            }
        }.start();
    }

    @Override
    public void authStateChanged() {
        // Without an activity, for example after the fragment is detached, the profile is not
        // refreshed.
        if (getActivity() != null)
            updateUserProfile();
    }

    @Override
    public void commentContainerCanLoadMore(boolean isAvailable) {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        // Besides the 250 ms fade, setClickable makes the hidden button ignore taps while no more
        // pages are available.
        loadMoreBottomSeparator.animate().alpha((isAvailable) ? 1f : 0).setDuration(250);
        seeMoreView.animate().alpha((!isAvailable) ? 0f : 1f).setDuration(250);
        seeMoreView.setClickable(isAvailable);
    }

    @Override
    public void commentContainerLoading(boolean isLoading) {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        // The skeleton and the list swap visibility, so only one of them shows at a time.
        loadingContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        commentList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the rating prompt so it reflects the user's own review once it arrives. Skipped without an
     * activity (an answer that comes after the page closed), because setup starts a Glide load bound to it.
     */
    @Override
    public void commentLoaded(CommentResponse comment) {
        if (getActivity() != null)
            ratingPromptView.setup(viewModel.sessionManager.getCurrentUser(), comment);
    }

    /**
     * A count of 1 uses the singular text. Any other count uses the plural text with its X
     * placeholder replaced, so 3 turns X into "3". A count of 0 fades the banner out.
     */
    @Override
    public void newCommentNotification(int numNotifications) {
        /** Show prompt to load new comments */
        if (rootView == null)
            return;

        if (numNotifications == 1) {
            newCommentsNotificationView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.newComment));
        } else {
            // replaceAll treats its first argument as a regular expression; "X" matches every
            // capital X in the translated text.
            newCommentsNotificationView.setText(DorvoLia.translationsService.getLocalizedString(StringKey.newComments).replaceAll("X", String.valueOf(numNotifications)));
        }
        newCommentsNotificationView.animate().alpha(numNotifications == 0 ? 0 : 1f).setDuration(250);
    }

    /**
     * Reply notifications and notification changes have no effect on this screen.
     */
    @Override
    public void newReplyNotification(int numNotifications) {}

    @Override
    public void notificationsChanged() {}

    /**
     * The empty view is reused to show the failure. The height is pushed at once instead of
     * waiting for the next timer tick.
     */
    @Override
    public void commentsFailedToLoad() {
        if (rootView == null)
            return;

        emptyCommentsView.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);

        /** Make sure to update the height when load is finished */
        updateHeight();
    }

    /**
     * The measured height is the footer's bottom edge converted to dp plus 50. For example, a
     * footer at 1800 px that is 200 px tall, at density 2, gives 1000 + 50 = 1050 dp. It is
     * trusted only once the list's last item is on screen; otherwise the view model's estimate is
     * sent.
     */
    private void updateHeight() {
        if (viewModel.layoutInterface != null) {
            int estimatedHeight = (int) AndroidUtils.convertPixelsToDp(
                (int) footerView.getY() + footerView.getMeasuredHeight(), viewModel.getApplication().getApplicationContext()) + 50;

            // The cast relies on setupUI having set a LinearLayoutManager. An empty list returns
            // -1, which equals size - 1 when size is 0, so an empty list counts as reaching the
            // end.
            int lastVisibleItemPosition = ((LinearLayoutManager)commentList.getLayoutManager()).findLastVisibleItemPosition();
            int size = viewModel.getContentSize();

            /** Only trust the measured height once we have reached the end of the list */
            if (lastVisibleItemPosition == size - 1) {
                sendHeightUpdate(estimatedHeight);
            } else {
                sendHeightUpdate(viewModel.getEstimatedHeight());
            }
        }
    }

    private void sendHeightUpdate(int estimatedHeight) {
        // shouldUpdateHeight filters the values, so the 200 ms timer does not resend the same
        // height.
        if (viewModel.shouldUpdateHeight(estimatedHeight)) {
            viewModel.layoutInterface.containerHeightUpdated(this, viewModel.containerId, estimatedHeight);
        }
    }

    /**
     * Tabs and the top-comments info icon appear only when featured content exists. The empty view
     * follows the size of the delivered list.
     */
    @Override
    public void commentsLoaded(List<CommentNode> commentContents) {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        /** Adjust visibility of featured filter if needed */
        filtersViewHolder.setVisibility(viewModel.featuredCommentContents.size() == 0 ? View.GONE : View.VISIBLE);

        /** Show TopCommentsDisclaimer info icon */
        featuredViewInfo.setVisibility(viewModel.featuredCommentContents.size() == 0 || !viewModel.isTopCommentsEnabled() ? View.GONE : View.VISIBLE);

        /** Adjust featured view visibility */
        featuredView.setVisibility(viewModel.featuredCommentContents.size() == 0 ? View.GONE : View.VISIBLE);

        /** Adjust empty view visibility */
        emptyCommentsView.setVisibility(commentContents.size() == 0 ? View.VISIBLE : View.GONE);

        // Reaching this line means onViewCreated ran setupUI with the SDK enabled, so this field
        // holds the adapter.
        this.commentsLoadedInterface.commentsLoaded(commentContents);

        /** Hide loading containers */
        loadingContainer.setVisibility(View.GONE);

        /** Make sure to update the height when load is finished */
        updateHeight();

        /** Update the filter */
        featuredView.setFilterType(viewModel.isTopCommentsEnabled() ?
                VFFilterType.allComments : VFFilterType.featured);

        /** Scroll to previous position */
        if (viewModel.contentScrollUUID != null && viewModel.scrollPositionInterface != null) {
            // Scrolls the host by a fixed position, then clears the UUID so the scroll happens
            // only once.
            viewModel.scrollPositionInterface.scrollToPosition(140);
            viewModel.contentScrollUUID = null;
        }
    }

    /**
     * A closed container disables the write holder and shows the closed text. An open one enables
     * it and refreshes the profile, which sets the normal prompt again.
     */
    @Override
    public void commentCountLoaded(int numComments, boolean shouldEvaluateEmptyState) {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        if (viewModel.commentContainerSettings.isExpired()) {
            rootView.findViewById(R.id.preview_comments_write_holder).setEnabled(false);
            writePrompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.conversationclosed));
        } else {
            rootView.findViewById(R.id.preview_comments_write_holder).setEnabled(true);

            /** Update user profile ui */
            updateUserProfile();
        }

        // For reviews, each rating from 1 to 5 with a non-null count becomes one row with a
        // percentage of totalRatings. For example, 3 of 12 ratings gives 300 / 12 = 25.0. A zero
        // count gives 0 without dividing. A null average shows as 0, and the view takes this
        // fragment's settings field.
        if (viewModel.containerType == VFCommentsContainerType.reviews && viewModel.ratingSummary != null) {
            /** Extract out rating values from ratings summary */
            List<VFRatingSummaryView.SummaryValue> ratingSummaryList = new ArrayList<>();

            /** Only add a rating (1-5) if the distribution has a value for it */
            if (viewModel.ratingSummary.distribution != null) {
                if (viewModel.ratingSummary.distribution.value1 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value1 == 0 ? 0 : (double) (viewModel.ratingSummary.distribution.value1 * 100) / (double) viewModel.ratingSummary.totalRatings;
                    ratingSummaryList.add(new VFRatingSummaryView.SummaryValue("1", viewModel.ratingSummary.distribution.value1, percentage));
                }
                if (viewModel.ratingSummary.distribution.value2 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value2 == 0 ? 0 : (double) (viewModel.ratingSummary.distribution.value2 * 100) / (double) viewModel.ratingSummary.totalRatings;
                    ratingSummaryList.add(new VFRatingSummaryView.SummaryValue("2", viewModel.ratingSummary.distribution.value2, percentage));
                }
                if (viewModel.ratingSummary.distribution.value3 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value3 == 0 ? 0 : (double) (viewModel.ratingSummary.distribution.value3 * 100) / (double) viewModel.ratingSummary.totalRatings;
                    ratingSummaryList.add(new VFRatingSummaryView.SummaryValue("3", viewModel.ratingSummary.distribution.value3, percentage));
                }
                if (viewModel.ratingSummary.distribution.value4 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value4 == 0 ? 0 : (double) (viewModel.ratingSummary.distribution.value4 * 100) / (double) viewModel.ratingSummary.totalRatings;
                    ratingSummaryList.add(new VFRatingSummaryView.SummaryValue("4", viewModel.ratingSummary.distribution.value4, percentage));
                }
                if (viewModel.ratingSummary.distribution.value5 != null) {
                    double percentage = viewModel.ratingSummary.distribution.value5 == 0 ? 0 : (double) (viewModel.ratingSummary.distribution.value5 * 100) / (double) viewModel.ratingSummary.totalRatings;
                    ratingSummaryList.add(new VFRatingSummaryView.SummaryValue("5", viewModel.ratingSummary.distribution.value5, percentage));
                }
            }

            /** Create summary view */
            ratingSummaryView.setup(viewModel.ratingSummary.averageRating != null ?
                                            viewModel.ratingSummary.averageRating.floatValue() : 0.0f,
                                    ratingSummaryList,
                                    this.settings);
        }

        /** Hide the sort view if there are no comments and the conversation is closed */
        if (numComments == 0 && viewModel.commentContainerSettings.isExpired()) {
            // Sorting is hidden when a closed container has no comments; otherwise
            // isSortingEnabled decides.
            sortView.setVisibility(View.GONE);
        } else {
            sortView.setVisibility(viewModel.isSortingEnabled() ? View.VISIBLE : View.GONE);
        }

        /** Update comment container settings on the recycler view */
        CommentsAdapter commentsAdapter = (CommentsAdapter) commentList.getAdapter();
        // The adapter gets the latest container settings so rows can reflect its state.
        commentsAdapter.setCommentContainerSettings(viewModel.commentContainerSettings);

        /** update empty screen */
        if (shouldEvaluateEmptyState) {
            // Only callers that ask for it change the empty view here. After this, the counter
            // shows the formatted count in parentheses.
            emptyCommentsView.setVisibility(numComments == 0 ? View.VISIBLE : View.GONE);
        }

        /** Update counter text */
        commentCountText.setText("(" + StringUtils.formatK(numComments) + ")");

        /** If there are no comments, hide the skeleton views */
        if (numComments == 0) {
            // A count of zero means no rows will arrive, so the skeleton is hidden here rather
            // than in commentsLoaded.
            loadingContainer.setVisibility(View.GONE);
        }

        // Follow state, host styling and height are refreshed on every count update.
        setupFollowButton();

        customizeViewsIfNeeded();

        updateHeight();
    }

    @Override
    public void commentsLoadingMore(boolean isLoading) {
        // Hiding sets the alpha back to 0, so the next time the spinner is shown it fades in from
        // transparent.
        seeMoreLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        seeMoreLoading.animate().alpha(isLoading ? 1f : 0).setDuration(250);
    }

    /** Implementations */
    @Override
    public boolean likeComment(CommentContent commentContent) {
        // Row actions from the adapter go straight to the view model. The boolean result is passed
        // back to the row unchanged.
        return viewModel.likeComment(commentContent);
    }

    @Override
    public void showOptions(CommentContent commentContent) {
        List<PickerOption> options = viewModel.generateOptions(commentContent);
        // An empty options list means no sheet is shown. Otherwise a multiple-choice picker with
        // no title opens, and its picks go through bottomPickerSelected.
        if (options.isEmpty())
            return;

        BottomPickerFragment fragment =
            BottomPickerFragment
                .newInstance(this::bottomPickerSelected, null, BottomPickerViewModel.BottomPickerType.multiple, options, viewModel.settings);
        fragment.setCustomUICallback(viewModel.customUIInterface);
        fragment.show(getParentFragmentManager(), "bottomPicker");
    }

    @Override
    public boolean unlikeComment(CommentContent commentContent) {
        return viewModel.unlikeComment(commentContent);
    }

    @Override
    public boolean dislikeComment(CommentContent commentContent) {
        return viewModel.dislikeComment(commentContent);
    }

    @Override
    public boolean undislikeComment(CommentContent commentContent) {
        return viewModel.undislikeComment(commentContent);
    }

    @Override
    public void replyComment(CommentResponse commentResponse) {
        viewModel.replyComment(commentResponse);
    }

    @Override
    public void loadReplies(CommentContent parentComment) {
        viewModel.loadReplies(parentComment);
    }

    @Override
    public void openLink(String url) {
        // Links from comment text are opened with a plain ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void openProfile(UserResponse user) {
        viewModel.openProfile(user);
    }

    @Override
    public boolean followUser(CommentContent commentContent) {
        return viewModel.followUser(commentContent);
    }

    @Override
    public void onDestroyView() {
        // The timer must stop here because its ticks read views that are being torn down.
        // removeOnScrollChangedListener throws on an observer that is no longer alive, hence the
        // isAlive check.
        if (heightTimer != null) {
            heightTimer.cancel();
        }
        if (observedScrollView != null && scrollChangedListener != null && observedScrollView.getViewTreeObserver().isAlive()) {
            observedScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        // Clearing the reference keeps the destroyed view hierarchy from being held by this
        // fragment.
        observedScrollView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is cancelled again in case onDestroyView did not run. The trending child is
        // removed with commitAllowingStateLoss because state may already be saved by this point.
        if (heightTimer != null) {
            heightTimer.cancel();
        }

        Fragment trendingFragment = getChildFragmentManager().findFragmentByTag(TAG_TRENDING_FRAGMENT);
        if (trendingFragment != null) {
            getChildFragmentManager().beginTransaction().remove(trendingFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void bottomPickerSelected(BottomPickerFragment fragment, PickerOption option) {
        // Used for both the sort picker and the comment options picker, so the sort label is
        // re-read even when the pick was not a sort.
        viewModel.bottomPickerSelected(fragment, option);

        /** Update the bottom sort text */
        sortText.setText(viewModel.getSelectedSortName());
    }

    @Override
    public void notificationsLoaded() {
        if (rootView == null)
            return;

        // Shows the badge whenever notifications load; notificationsCountLoaded hides it when the
        // count is 0.
        bellCountHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public int getAdInterval(VFFragment fragment) {
        // Without a host provider, the ad interval and first position are both 0.
        return fragmentAdInterface == null ? 0 : fragmentAdInterface.getAdInterval(this);
    }

    @Override
    public int getFirstAdPosition(VFFragment fragment) {
        return fragmentAdInterface == null ? 0 : fragmentAdInterface.getFirstAdPosition(this);
    }

    @Override
    public ViewGroup generateAd(VFFragment fragment, int index) {
        // Returns null instead of asking the host when the fragment is detached or has no context
        // or view, so no ad is built for a screen that is gone.
        return (fragmentAdInterface == null || !isAdded() || getContext() == null || getView() == null) ? null : fragmentAdInterface.generateAd(this, index);
    }

    @Override
    public void notificationsCountLoaded(int count) {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        // The badge is hidden at 0. Counts up to 9 show as is, and larger ones are capped: 12
        // shows "+9".
        bellCountHolder.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        if (count > 9) {
            bellCountText.setText("+9");
        } else {
            bellCountText.setText(String.valueOf(count));
        }
    }

    @Override
    public void onFilterUpdated(VFFilterType type) {
        if (!viewModel.isSDKEnabled() || rootView == null)
            return;

        // The switch reads the view model's selected filter rather than the type argument. Filter
        // types with no case leave the tabs and sort view unchanged.
        switch (viewModel.getSelectedFilter()) {
            case allComments: {
                allCommentsView.setActive(true);
                featuredView.setActive(false);
                // Sorting is re-shown for all comments only when enabled, and it is never hidden
                // here; the featured tabs always hide it.
                if (viewModel.isSortingEnabled()) {
                    sortView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case topComments:
            case featured: {
                featuredView.setActive(true);
                allCommentsView.setActive(false);
                sortView.setVisibility(View.GONE);
                break;
            }
        }

        /** Reverse the buttons if needed (i.e only when flipping the filter buttons) */
        if (viewModel.shouldReverseFilters) {
            // Walking from the last child to the first and appending each one reverses the order.
            // With [A,B,C], i=2 gives [A,B,C], i=1 gives [A,C,B], and i=0 gives [C,B,A]. The flag
            // is then cleared so the swap happens only once per request.
            for (int i = filtersView.getChildCount()-1; i >= 0; i--) {
                View v = filtersView.getChildAt(i);
                filtersView.removeViewAt(i);
                if (v.getParent() == null) {
                    filtersView.addView(v);
                }
            }
            viewModel.shouldReverseFilters = false;
        }
    }

    /**
     * Needs every subview from setupUI, so it returns early until the root view exists. It also
     * returns early on the disabled-SDK path. The adapter is notified so existing rows
     * rebind with the new colors.
     */
    private void updateColors() {
        if (rootView == null || !viewModel.isSDKEnabled())
            return;

        // The theme is read once; text colors come from the theme defaults, and the background
        // comes from the settings' colorBackground.
        VFTheme theme = viewModel.settings.colors.theme;
        rootView.findViewById(R.id.preview_comments_holder).setBackgroundColor(viewModel.settings.colors.colorBackground);
        surveyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        orText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        promptText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        signupText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        privacyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        loginText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        commentCountText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        seeMoreText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        sortText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        titleText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        writePrompt.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        someoneWritingText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));

        sortIcon.setColorFilter(
                VFDefaultColors.getInstance().colorText2Default(theme),
                PorterDuff.Mode.SRC_IN);

        settingsImage.setColorFilter(
                VFDefaultColors.getInstance().colorIconsDefault(theme),
                PorterDuff.Mode.SRC_IN);

        bellImage.setColorFilter(
                VFDefaultColors.getInstance().colorIconsDefault(theme),
                PorterDuff.Mode.SRC_IN);

        featuredViewInfo.setColorFilter(
                VFDefaultColors.getInstance().colorIconsDefault(theme),
                PorterDuff.Mode.SRC_IN);

        // The prompt card takes the theme's input-box color, unlike the text fields above it.
        writePromptHolderCard.setCardBackgroundColor(
                VFDefaultColors.getInstance().colorInputBoxDefault(theme)
        );

        // Separators, tabs, skeletons and the follow button restyle themselves from the same
        // settings object.
        contentTopSeparator.applySettings(viewModel.settings);
        contentBottomSeparator.applySettings(viewModel.settings);
        loadMoreBottomSeparator.applySettings(viewModel.settings);
        userTopSeparator.applySettings(viewModel.settings);
        userBottomSeparator.applySettings(viewModel.settings);
        featuredView.applySettings(viewModel.settings);
        allCommentsView.applySettings(viewModel.settings);
        poweredByViafouraView.applySettings(viewModel.settings);
        configLoadingView.applySettings(viewModel.settings);
        ratingPromptView.applySettings(viewModel.settings);
        loadingSkeleton1.applySettings(viewModel.settings);
        loadingSkeleton2.applySettings(viewModel.settings);
        loadingSkeleton3.applySettings(viewModel.settings);
        loadingSkeleton4.applySettings(viewModel.settings);
        followView.applySettings(viewModel.settings);

        commentList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void sharePrompt(String shareString) {
        // startActivity needs an attached fragment, so a share requested after detaching is
        // dropped.
        if (!isAdded()) {
            return;
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareString);
        share.setType("text/plain");
        startActivity(share);
    }

    @Override
    public void flagComment(CommentResponse commentResponse) {
        // Both ids must be valid UUID strings, since UUID.fromString throws
        // IllegalArgumentException otherwise. The dialog's tag matches the lookup in setTheme.
        ReportFragment fragment = ReportFragment.newInstance(viewModel.sectionUUID,
            UUID.fromString(commentResponse.contentContainerUUID),
            UUID.fromString(commentResponse.contentUUID),
            viewModel.settings);
        fragment.setCustomUICallback(viewModel.customUIInterface);
        fragment.show(getParentFragmentManager(), "reportFragment");
    }

    private void addActiveConversationsIfNeeded() {
        // When active conversations are enabled, a vertical trending list is placed in its
        // container. It shares the ad, custom UI and action callbacks and the current theme with
        // this fragment.
        if (viewModel.isActiveConversationsEnabled()) {
            /** Active conversations */
            VFVerticalTrendingFragment fragment = VFVerticalTrendingFragment.newInstance(
                    viewModel.containerId, DorvoLia.translationsService.getLocalizedString(StringKey.activeConversations), 5, null, 48,
                    VFTrendingSortType.comments, viewModel.settings);
            fragment.setAdInterface(viewModel.adInterface);
            fragment.setCustomUICallback(viewModel.customUIInterface);
            fragment.setActionCallback(viewModel.actionsCallback);
            fragment.setTheme(viewModel.settings.colors.theme);
            // The child's own layout callback hides the container when the child reports a height
            // of 0 and shows it otherwise.
            fragment.setLayoutCallback(new VFLayoutInterface() {
                @Override
                public void containerHeightUpdated(VFFragment fragment, String containerId, int height) {
                    if (activeConversationsContainer != null) {
                        activeConversationsContainer.setVisibility(height == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            });

            /** Instantiate trending view vertical */
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // replace uses the shared tag so onDestroy can find the child, and the commit allows
            // state loss so it cannot throw after state is saved.
            ft.replace(R.id.preview_comments_active, fragment, TAG_TRENDING_FRAGMENT);
            ft.commitAllowingStateLoss();
        }
    }
}
