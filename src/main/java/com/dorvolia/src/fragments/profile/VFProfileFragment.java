/*
 * Shows one user's profile page and keeps it in step with a ProfileViewModel that does the loading
 * and the server calls. onCreate builds the view model through ProfileViewModelFactory from the
 * values newInstance stored, makes this fragment its four listeners and registers the avatar
 * picker. onViewCreated then binds the views and builds three adapters, which show swaps into the
 * single RecyclerView as tabs are tapped. The view model reports through profileLoaded and the
 * comment, community and notification callbacks; each skips its view work while rootView is null.
 * Follow and mute state lives in the following and muted fields: the toggles read them to pick a
 * request, and the callbacks rewrite them with the outcome.
 */
package com.dorvolia.src.fragments.profile;

import android.app.Application;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.UserCommentAdapter;
import com.dorvolia.src.adapters.notifications.NotificationAdapter;
import com.dorvolia.src.adapters.user.UserAdapter;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.fragments.notificationSettings.NotificationSettingsFragment;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.NotificationGroup;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.services.notifications.VFNotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okio.Okio;

/**
 * A commenter's profile: their name, comment and like counts, then their comments; another's profile
 * offers follow and (when the site allows muting) mute. On the reader's own profile (or the feed
 * presentation) a second tab lists the reader's notifications under their groups' titles, and a
 * third their community (followers with their total, whom they follow, whom they muted), with log-out
 * and the e-mail notification settings; when the site lets them, a tap on their avatar picks a picture
 * that becomes their avatar. Callbacks set before onCreate are handed to the view model there.
 */
public class VFProfileFragment extends VFFragment implements ProfileViewModel.ProfileLoadedInterface,
        ProfileViewModel.ProfileCommentsLoadedInterface, ProfileViewModel.ProfileCommunityLoadedInterface, NotificationsLoadedInterface {
    /**
     * newInstance sets these, and onCreate reads them once to build the view model.
     */
    private UUID userUUID;
    private VFProfilePresentationType presentationType;
    private VFSettings settings;
    /**
     * These hold callbacks only until the view model exists. After that, the setters write
     * straight to the view model.
     */
    private VFActionsInterface actionsInterface;
    private VFCustomUIInterface customUIInterface;
    /**
     * The view model is scoped to this fragment through ViewModelProvider, so a stored one is
     * returned as is and the factory is not used again.
     */
    private ProfileViewModel viewModel;

    private View rootView;
    private VFTextView nameText;
    private VFTextView countText;
    private VFTextView likesText;
    private VFTextView commentsTab;
    private VFTextView notificationsTab;
    private VFTextView communityTab;
    /**
     * This is the tab currently shown. updateEmptyText and show compare it by identity against the
     * three tab views.
     */
    private VFTextView shownTab;
    private VFTextView emptyText;
    private VFUserAvatarView avatarView;
    private VFImageView avatarImage;
    /**
     * The picker is registered in onCreate because registerForActivityResult must be called before
     * the fragment is started.
     */
    private ActivityResultLauncher<String> avatarPicker;
    private VFFollowView followView;
    private VFButton muteButton;
    private VFTextView notificationSettingsText;
    private VFTextView logoutText;
    private RecyclerView list;
    private UserCommentAdapter commentAdapter;
    /** Each notification group under its title. */
    private ConcatAdapter feedAdapter;
    /**
     * There is one title row per notification group, in the order of notificationGroups().
     * notificationsChanged pairs groupTitles.get(i) with group i, so both must keep the same
     * length and order.
     */
    private final List<TextRowAdapter> groupTitles = new ArrayList<>();
    /** The followers, the follows and the mutes, each under its title and with its empty text. */
    private ConcatAdapter communityAdapter;
    /**
     * These are the fragment's own copies behind the three community UserAdapters. communityLoaded
     * refills them in place, so the adapters keep the same list objects.
     */
    private final List<SubscriptionData> subscribers = new ArrayList<>();
    private final List<SubscriptionData> subscriptions = new ArrayList<>();
    private final List<UserResponse> mutes = new ArrayList<>();
    /**
     * This stays null until a subscribers load reports a total; a later load with a null total
     * keeps the earlier value.
     */
    private Integer subscribersTotal;
    /**
     * profileCommunityChanged sets the text and visibility of these title and empty-text rows.
     */
    private TextRowAdapter subscribersTitle, subscribersEmpty, subscriptionsTitle, subscriptionsEmpty, mutesTitle, mutesEmpty;
    /**
     * These are the last follow and mute states confirmed by the server, or restored after a
     * failed request. The toggles send the opposite request.
     */
    private boolean following;
    private boolean muted;

    public static VFProfileFragment newInstance(UUID userUUID, VFProfilePresentationType presentationType, VFSettings settings) {
        VFProfileFragment fragment = new VFProfileFragment();
        fragment.userUUID = userUUID;
        fragment.presentationType = presentationType;
        fragment.settings = settings;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileViewModelFactory factory = new ProfileViewModelFactory(this, null, (Application) DorvoLia.context.getApplicationContext(),
                userUUID, presentationType, settings);
        // If a view model already exists for this fragment, it is returned, and the arguments
        // given to the factory are not applied to it.
        viewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);
        // actionCallbacks is assigned even when null. customUIInterface is assigned only when one
        // was set, so otherwise the view model keeps its own.
        viewModel.actionCallbacks = actionsInterface;
        if (customUIInterface != null) {
            viewModel.customUIInterface = customUIInterface;
        }
        // This rebinds on every onCreate, so a view model that outlived an earlier fragment
        // instance reports to this one.
        viewModel.profileLoadedInterface = this;
        viewModel.profileCommentsLoadedInterface = this;
        viewModel.profileCommunityLoadedInterface = this;
        viewModel.notificationsLoadedInterface = this;
        // GetContent hands back a null Uri when the reader leaves the picker; uploadAvatar returns
        // early in that case.
        avatarPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::uploadAvatar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The view model's settings are read rather than the field, because setTheme changes those
        // once the view model exists.
        VFSettings settings = viewModel.settings;
        VFTheme theme = settings.colors.theme;
        view.setBackgroundColor(settings.colors.colorBackground);

        VFImageView close = view.findViewById(R.id.profile_close);
        close.setColorFilter(VFDefaultColors.getInstance().colorIconsDefault(theme), PorterDuff.Mode.SRC_IN);
        close.setOnClickListener(v -> {
            if (viewModel.actionCallbacks != null) {
                viewModel.actionCallbacks.onNewAction(VFActionType.closeProfilePressed, null);
            }
        });
        avatarView = view.findViewById(R.id.profile_avatar);
        avatarImage = view.findViewById(R.id.profile_image);
        // Both avatar views get the same listener because showAvatar keeps only one of them
        // visible.
        for (View avatar : new View[]{avatarView, avatarImage}) {
            avatar.setOnClickListener(v -> {
                // This is checked on each tap, so the current site settings decide whether the
                // picker opens.
                if (viewModel.isAvatarUploadEnabled()) {
                    avatarPicker.launch("image/*");
                }
            });
        }
        nameText = view.findViewById(R.id.profile_name);
        nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        nameText.setTypeface(settings.fonts.fontBold);
        countText = view.findViewById(R.id.profile_count);
        countText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        countText.setTypeface(settings.fonts.fontRegular);
        likesText = view.findViewById(R.id.profile_likes);
        likesText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        likesText.setTypeface(settings.fonts.fontRegular);
        emptyText = view.findViewById(R.id.profile_empty);
        emptyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));

        commentsTab = view.findViewById(R.id.profile_tab_comments);
        commentsTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentsTitle));
        commentsTab.setOnClickListener(v -> show(commentsTab));
        notificationsTab = view.findViewById(R.id.profile_tab_notifications);
        notificationsTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.activity));
        notificationsTab.setOnClickListener(v -> show(notificationsTab));
        communityTab = view.findViewById(R.id.profile_tab_community);
        communityTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.community));
        communityTab.setOnClickListener(v -> show(communityTab));
        // The notifications and community tabs appear only on the reader's own profile.
        for (VFTextView tab : new VFTextView[]{notificationsTab, communityTab}) {
            tab.setVisibility(viewModel.isOwnProfile() ? View.VISIBLE : View.GONE);
        }

        list = view.findViewById(R.id.profile_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is given viewModel.commentContents, the same list updateEmptyText checks for
        // emptiness.
        commentAdapter = new UserCommentAdapter(requireContext(), viewModel.commentContents, settings, viewModel.customUIInterface, viewModel.isOwnProfile());
        // the notification rows tell their kind by their own view types, which the groups' lists share
        feedAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build());
        // The list is cleared because onViewCreated can run again for the same fragment when its
        // view is rebuilt. Without this, titles would pile up and the indices in
        // notificationsChanged would point at old rows.
        groupTitles.clear();
        // Each group adds a title and then its notifications, so the four groups make eight parts:
        // title, rows, title, rows and so on.
        for (NotificationGroup group : notificationGroups()) {
            TextRowAdapter title = new TextRowAdapter(VFDefaultColors.getInstance().colorText1Default(theme));
            groupTitles.add(title);
            feedAdapter.addAdapter(title);
            feedAdapter.addAdapter(new NotificationAdapter(requireContext(), group.notifications, viewModel, viewModel.customUIInterface, settings));
        }
        // Titles and the empty text are set from whatever the view model already holds before the
        // first tab is shown.
        notificationsChanged();
        setupCommunity();
        setupActions();
        // Example: on the reader's own profile with the feed presentation, the page opens on
        // notifications; any other case opens on comments.
        show(viewModel.isOwnProfile() && viewModel.presentationType == VFProfilePresentationType.feed ? notificationsTab : commentsTab);

        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(theme, VFCustomViewType.profileBackgroundView, view);
        }
    }

    /**
     * The order is fixed. Index i here is the index into groupTitles in notificationsChanged.
     */
    private NotificationGroup[] notificationGroups() {
        return new NotificationGroup[]{viewModel.activeNotifications, viewModel.todayNotifications,
                viewModel.yesterdayNotifications, viewModel.olderNotifications};
    }

    /** The community tab's lists, through UserAdapter, with the view model answering their rows. */
    private void setupCommunity() {
        int titleColor = VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme);
        int emptyColor = VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme);
        subscribersTitle = new TextRowAdapter(titleColor);
        subscribersEmpty = new TextRowAdapter(emptyColor);
        subscriptionsTitle = new TextRowAdapter(titleColor);
        subscriptionsEmpty = new TextRowAdapter(emptyColor);
        mutesTitle = new TextRowAdapter(titleColor);
        mutesEmpty = new TextRowAdapter(emptyColor);
        // These nine parts appear in order: title, list and empty text for followers, then for
        // follows, then for mutes. This ConcatAdapter keeps the default config, so each part's
        // view types stay apart.
        communityAdapter = new ConcatAdapter(
                subscribersTitle,
                new UserAdapter(requireContext(), subscribers, UserAdapter.UserListType.subscribers, viewModel.customUIInterface, viewModel.settings, viewModel),
                subscribersEmpty,
                subscriptionsTitle,
                new UserAdapter(requireContext(), subscriptions, UserAdapter.UserListType.subscriptions, viewModel.customUIInterface, viewModel.settings, viewModel),
                subscriptionsEmpty,
                mutesTitle,
                new UserAdapter(requireContext(), mutes, viewModel.customUIInterface, viewModel.settings, viewModel),
                mutesEmpty);
        // This fills the titles at once. Until a total arrives, the followers title shows without
        // a number.
        profileCommunityChanged();
    }

    /**
     * Another's profile: follow (a signed-out reader is asked to sign in) and, when the site allows
     * it, mute. The reader's own: the e-mail notification settings (when they may change them) and log-out.
     */
    private void setupActions() {
        VFSettings settings = viewModel.settings;
        followView = rootView.findViewById(R.id.profile_follow);
        followView.applySettings(settings);
        followView.setVisibility(viewModel.isOwnProfile() ? View.GONE : View.VISIBLE);
        // The follow state is asked for only when another's profile is viewed by a signed-in
        // reader. Otherwise the button keeps its initial look, and toggleFollow handles signed-out
        // taps.
        if (!viewModel.isOwnProfile() && viewModel.sessionManager.isLoggedIn()) {
            // taps wait for the server's answer whether the reader follows them
            followView.setEnabled(false);
            viewModel.isSubscribedToUser(new VFNotificationsService.UserSubscribedCallback() {
                @Override
                public void onSuccess(boolean subscribed) {
                    followView.setEnabled(true);
                    setFollowing(subscribed);
                }

                @Override
                public void onError(NetworkError e) {
                    followView.setEnabled(true);
                }
            });
        }
        // The listener is set in every case, since toggleFollow itself handles the signed-out
        // reader.
        followView.setOnClickListener(v -> toggleFollow());

        muteButton = rootView.findViewById(R.id.profile_mute);
        muteButton.applySettings(settings);
        muteButton.setText(DorvoLia.translationsService.getLocalizedString(StringKey.muteAction));
        muteButton.setOnClickListener(v -> toggleMute());

        notificationSettingsText = rootView.findViewById(R.id.profile_notification_settings);
        notificationSettingsText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.notificationSettings));
        notificationSettingsText.setOnClickListener(v ->
                NotificationSettingsFragment.newInstance(viewModel.settings).show(getParentFragmentManager(), "notificationSettings"));
        logoutText = rootView.findViewById(R.id.profile_logout);
        logoutText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.logoutAction));
        logoutText.setOnClickListener(v -> {
            viewModel.logout();
            if (viewModel.actionCallbacks != null) {
                viewModel.actionCallbacks.onNewAction(VFActionType.closeProfilePressed, null);
            }
        });
        for (VFTextView action : new VFTextView[]{notificationSettingsText, logoutText}) {
            action.setTextColor(settings.colors.colorPrimary);
            action.setTypeface(settings.fonts.fontMedium);
        }
        // This first pass sets the visibility of the actions. profileLoaded repeats it.
        updateActions();
    }

    /** What the site's settings allow, read again once they may have come (after the app's start). */
    private void updateActions() {
        boolean canMute = !viewModel.isOwnProfile() && viewModel.isMuteEnabled();
        // The mute state is fetched only while the button is not yet visible, so later calls after
        // it appears do not ask again. The button stays disabled until the answer or an error
        // arrives.
        if (canMute && muteButton.getVisibility() != View.VISIBLE) {
            muteButton.setEnabled(false);
            viewModel.isUserMuted(new VFUsersService.UserMutedCallback() {
                @Override
                public void onSuccess(boolean isMuted) {
                    muteButton.setEnabled(true);
                    setMuted(isMuted);
                }

                @Override
                public void onError(NetworkError error) {
                    muteButton.setEnabled(true);
                }
            });
        }
        muteButton.setVisibility(canMute ? View.VISIBLE : View.GONE);
        notificationSettingsText.setVisibility(viewModel.canUpdateEmailNotifications() ? View.VISIBLE : View.GONE);
        // Log-out shows only on the reader's own profile while they are signed in.
        logoutText.setVisibility(viewModel.isOwnProfile() && viewModel.sessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void toggleFollow() {
        // A signed-out reader gets an auth prompt typed followUser, and the attempt is logged with
        // false. following is left untouched.
        if (!viewModel.sessionManager.isLoggedIn()) {
            if (viewModel.actionCallbacks != null) {
                VFActionData data = new VFActionData();
                data.setAuthPromptType(VFAuthPromptType.followUser);
                viewModel.actionCallbacks.onNewAction(VFActionType.authPressed, data);
            }
            viewModel.logAttemptedAction(false);
            return;
        }
        // The loading state is cleared only in setFollowing, which every outcome below reaches.
        followView.setLoading(true);
        // The spinner color follows the current state: the primary color while following, the
        // secondary text color otherwise.
        followView.setLoadingColor(following ? viewModel.settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText2Default(viewModel.settings.colors.theme));
        if (following) {
            viewModel.unsuscribeFromUser(new VFNotificationsService.UserUnsuscribeCallback() {
                @Override
                public void onSuccess() {
                    setFollowing(false);
                }

                @Override
                public void onError(NetworkError e) {
                    // If unfollowing fails, the button returns to following, as before the tap.
                    setFollowing(true);
                }
            });
        } else {
            viewModel.subscribeToUser(new VFNotificationsService.UserSubscribeCallback() {
                @Override
                public void onSuccess(UserSubscribeResponse response) {
                    setFollowing(true);
                }

                @Override
                public void onError(NetworkError e) {
                    // If following fails, the button returns to not following.
                    setFollowing(false);
                }
            });
        }
    }

    /**
     * This is the single point where a follow request ends. It records the state, stops loading
     * and repaints the button.
     */
    private void setFollowing(boolean isFollowing) {
        following = isFollowing;
        followView.setLoading(false);
        followView.setFollowButtonActive(isFollowing);
    }

    private void toggleMute() {
        // The direction comes from muted. Every outcome ends in setMuted, and an error restores
        // the state from before the tap.
        muteButton.setLoading(true);
        if (muted) {
            viewModel.unmuteUser(new VFUsersService.UnmuteUserCallback() {
                @Override
                public void onSuccess(UnmuteUserResponse response) {
                    setMuted(false);
                }

                @Override
                public void onError(NetworkError error) {
                    setMuted(true);
                }
            });
        } else {
            viewModel.muteUser(new VFUsersService.MuteUserCallback() {
                @Override
                public void onSuccess(MuteUserResponse response) {
                    setMuted(true);
                }

                @Override
                public void onError(NetworkError error) {
                    setMuted(false);
                }
            });
        }
    }

    private void setMuted(boolean isMuted) {
        muted = isMuted;
        muteButton.setLoading(false);
        // The label names what the next tap does: unmute while muted, mute otherwise.
        muteButton.setText(DorvoLia.translationsService.getLocalizedString(isMuted ? StringKey.unmuteAction : StringKey.muteAction));
    }

    private void show(VFTextView tab) {
        shownTab = tab;
        VFSettings settings = viewModel.settings;
        for (VFTextView each : new VFTextView[]{commentsTab, notificationsTab, communityTab}) {
            each.setTextColor(each == tab ? settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        }
        // Example: tapping the community tab colors it with the primary color, greys the other two
        // and puts communityAdapter into the list.
        list.setAdapter(tab == commentsTab ? commentAdapter : tab == notificationsTab ? feedAdapter : communityAdapter);
        updateEmptyText();
    }

    private void updateEmptyText() {
        int notificationCount = 0;
        for (NotificationGroup group : notificationGroups()) {
            notificationCount += group.notifications.size();
        }
        // Only the comments and notifications tabs use this text; the community tab shows empty
        // rows inside its own adapter. Example: on the notifications tab, with zero rows across
        // the four groups and notificationsLoading false, the text shows. While loading, it stays
        // hidden.
        boolean empty = shownTab == notificationsTab ? notificationCount == 0 && !viewModel.notificationsLoading
                : shownTab == commentsTab && viewModel.commentContents.isEmpty() && !viewModel.commentsLoading;
        // Any tab other than notifications gets the no-comments string, but on the community tab
        // empty is false, so the text is hidden.
        emptyText.setText(DorvoLia.translationsService.getLocalizedString(shownTab == notificationsTab ? StringKey.noNotifications : StringKey.noComments));
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Before onCreate the callback is kept and handed over there. Afterwards it goes straight to
     * the view model.
     */
    public void setActionCallback(VFActionsInterface callback) {
        if (viewModel != null) {
            viewModel.actionCallbacks = callback;
        } else {
            this.actionsInterface = callback;
        }
    }

    public void setCustomUICallback(VFCustomUIInterface callback) {
        if (viewModel != null) {
            viewModel.customUIInterface = callback;
        } else {
            this.customUIInterface = callback;
        }
    }

    /**
     * This changes the theme on the shared settings colors, before or after the view model exists.
     * No view already built is recolored here.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            this.settings.colors.setTheme(theme);
        }
    }

    @Override
    public void profileLoaded(ProfileViewModel.ProfileData profile) {
        // This returns when the fragment is detached or its view has not been built yet, since the
        // text views below would not exist.
        if (getActivity() == null || rootView == null) {
            return;
        }
        nameText.setText(profile.user.getName());
        showAvatar(profile.user);
        // Each count is written only when present, so a missing one leaves the previous text.
        if (profile.commentsProfile != null && profile.commentsProfile.totalComments != null) {
            countText.setText(profile.commentsProfile.totalComments + " " + DorvoLia.translationsService.getLocalizedString(StringKey.comments));
        }
        if (profile.commentsProfile != null && profile.commentsProfile.totalLikes != null) {
            // Example: totalLikes 1 gives "1 " plus the like string, and 5 gives "5 " plus the
            // likes string.
            likesText.setText(profile.commentsProfile.totalLikes + " " + DorvoLia.translationsService.getLocalizedString(
                    profile.commentsProfile.totalLikes == 1 ? StringKey.like : StringKey.likes));
        }
        // updateActions runs after every profile load.
        updateActions();
    }

    /** The user's picture when they have one, else their initials. */
    private void showAvatar(UserResponse user) {
        if (user.picLarge != null) {
            // Glide loads picLarge as a circle-cropped bitmap into avatarImage.
            Glide.with(this).asBitmap().load(user.picLarge).circleCrop().into(avatarImage);
        } else {
            // The initials avatar is set up at 40dp converted to pixels for this screen.
            avatarView.setupForUser(user, AndroidUtils.convertDpToPixel(40, requireContext()));
            avatarView.applySettings(viewModel.settings);
        }
        // Exactly one of the two avatar views is left visible.
        avatarImage.setVisibility(user.picLarge != null ? View.VISIBLE : View.GONE);
        avatarView.setVisibility(user.picLarge != null ? View.GONE : View.VISIBLE);
    }

    /** Sends the picked picture (none when the picker was left) as the reader's avatar, and shows it once the server has it. */
    private void uploadAvatar(@Nullable Uri picture) {
        if (picture == null) {
            return;
        }
        byte[] bytes;
        // The whole picture is read into memory as one byte array. try-with-resources closes the
        // stream, and a read failure ends the method without uploading.
        try (InputStream in = requireContext().getContentResolver().openInputStream(picture)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            return;
        }
        viewModel.uploadAvatar(bytes, new VFUsersService.UpdateUserAvatarCallback() {
            @Override
            public void onSuccess(UserResponse user) {
                // The server's returned user is shown only if the fragment still has its activity
                // and view. Upload errors change nothing on screen.
                if (getActivity() != null && rootView != null) {
                    showAvatar(user);
                }
            }

            @Override
            public void onError(NetworkError error) {
            }
        });
    }

    @Override
    public void profileCommentsChanged() {
        // commentAdapter exists only after onViewCreated, hence the rootView check.
        if (rootView != null) {
            commentAdapter.notifyDataSetChanged();
            updateEmptyText();
        }
    }

    @Override
    public void profileCommentsLoaded(List<CommentContent> contents) {
        if (rootView != null) {
            // The loaded contents are handed to the adapter, and then emptiness is checked again.
            commentAdapter.setCommentNodes(contents);
            updateEmptyText();
        }
    }

    /** The community's titles (the followers' total) and, once a list has loaded empty, its empty text. */
    @Override
    public void profileCommunityChanged() {
        if (rootView == null) {
            return;
        }
        // Example: a total of 1 gives "1 " plus the follower string, and 3 gives "3 " plus the
        // followersTitle string. With no total, only the title string is shown.
        String followers = DorvoLia.translationsService.getLocalizedString(
                subscribersTotal != null && subscribersTotal == 1 ? StringKey.follower : StringKey.followersTitle);
        subscribersTitle.show(subscribersTotal != null ? subscribersTotal + " " + followers : followers, true);
        // Each empty row shows only when its list is empty and its load is not running, so "no
        // followers" does not appear in the middle of a load.
        subscribersEmpty.show(DorvoLia.translationsService.getLocalizedString(StringKey.noFollowers), subscribers.isEmpty() && !viewModel.userSubscribersLoading);
        subscriptionsTitle.show(DorvoLia.translationsService.getLocalizedString(StringKey.following), true);
        subscriptionsEmpty.show(DorvoLia.translationsService.getLocalizedString(StringKey.noFollowing), subscriptions.isEmpty() && !viewModel.userSubscriptionsLoading);
        // With muting off, the mutes title and empty text are hidden, which leaves the mute part
        // with no rows of its own.
        boolean muting = viewModel.isMuteEnabled();
        mutesTitle.show(DorvoLia.translationsService.getLocalizedString(StringKey.mutes), muting);
        mutesEmpty.show(DorvoLia.translationsService.getLocalizedString(StringKey.noMutes), muting && mutes.isEmpty() && !viewModel.userMutesLoading);
    }

    @Override
    public void profileSubscribersLoaded(List<SubscriptionData> subscribers, Integer total) {
        // A null total keeps the earlier total.
        if (total != null) {
            subscribersTotal = total;
        }
        communityLoaded(this.subscribers, subscribers);
    }

    @Override
    public void profileSubscriptionsLoaded(List<SubscriptionData> subscriptions, Integer total) {
        communityLoaded(this.subscriptions, subscriptions);
    }

    @Override
    public void profileMutesLoaded(List<UserResponse> mutes) {
        communityLoaded(this.mutes, mutes);
    }

    /** Shows the list the view model hands over (the rows keep a copy, as the view model refills its own). */
    private <T> void communityLoaded(List<T> shown, List<T> loaded) {
        // The copy is taken first: if loaded were the same object as shown, clearing shown would
        // empty it before addAll.
        List<T> copy = new ArrayList<>(loaded);
        shown.clear();
        shown.addAll(copy);
        // The lists are filled even without a view, so adapters built later in onViewCreated start
        // from them.
        if (rootView != null) {
            // Every part of communityAdapter is notified, including the title and empty rows,
            // before their text is reset.
            notifyLists(communityAdapter);
            profileCommunityChanged();
        }
    }

    @Override
    public void notificationsLoaded() {
        notificationsChanged();
    }

    /** The groups' notifications in their order (active conversations, today, yesterday, older), each non-empty one under its title. */
    @Override
    public void notificationsChanged() {
        if (rootView != null) {
            NotificationGroup[] groups = notificationGroups();
            for (int i = 0; i < groups.length; i++) {
                // The title shows only when its group has notifications. Its text comes from the
                // group on every call.
                groupTitles.get(i).show(groups[i].title, !groups[i].notifications.isEmpty());
            }
            notifyLists(feedAdapter);
            updateEmptyText();
        }
    }

    /** A concatenated list follows its parts' changes only as each part tells them. */
    private static void notifyLists(ConcatAdapter lists) {
        // Each part of the ConcatAdapter is told in turn that its whole data set changed.
        for (RecyclerView.Adapter<?> part : lists.getAdapters()) {
            part.notifyDataSetChanged();
        }
    }

    /** One line of text (a title, or a list's empty text) while it is shown. */
    private class TextRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int color;
        private String text;
        private boolean shown;

        TextRowAdapter(int color) {
            this.color = color;
        }

        /**
         * Each call replaces the text and visibility and redraws the row.
         */
        void show(String text, boolean shown) {
            this.text = text;
            this.shown = shown;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id serves as the view type, so every TextRowAdapter reports the same type
            // and their rows can reuse one another's holders.
            return R.layout.row_profile_title;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile_title, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast assumes row_profile_title's root view is a VFTextView.
            VFTextView row = (VFTextView) holder.itemView;
            row.setText(text);
            row.setTextColor(color);
            // The font is read from the view model's settings when the row is bound.
            row.setTypeface(viewModel.settings.fonts.fontMedium);
        }

        @Override
        public int getItemCount() {
            // The adapter has one row while shown and none otherwise, which is how a title or
            // empty text disappears from the list.
            return shown ? 1 : 0;
        }
    }
}
