package com.dorvolia.src.fragments.profile;

import android.app.Application;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.UserCommentAdapter;
import com.dorvolia.src.adapters.notifications.NotificationAdapter;
import com.dorvolia.src.fragments.base.VFFragment;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.NotificationGroup;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A commenter's profile: their name and counts, then their comments; on the reader's own profile
 * (or the feed presentation) a second tab lists the reader's notifications. Callbacks set before
 * onCreate are handed to the view model there.
 */
public class VFProfileFragment extends VFFragment implements ProfileViewModel.ProfileLoadedInterface,
        ProfileViewModel.ProfileCommentsLoadedInterface, ProfileViewModel.ProfileCommunityLoadedInterface, NotificationsLoadedInterface {
    private UUID userUUID;
    private VFProfilePresentationType presentationType;
    private VFSettings settings;
    private VFActionsInterface actionsInterface;
    private VFCustomUIInterface customUIInterface;
    private ProfileViewModel viewModel;

    private View rootView;
    private VFTextView nameText;
    private VFTextView countText;
    private VFTextView commentsTab;
    private VFTextView notificationsTab;
    private VFTextView emptyText;
    private VFUserAvatarView avatarView;
    private RecyclerView list;
    private UserCommentAdapter commentAdapter;
    private NotificationAdapter notificationAdapter;
    private final List<NotificationData> notifications = new ArrayList<>();
    private boolean showingNotifications;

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
        viewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);
        viewModel.actionCallbacks = actionsInterface;
        viewModel.customUIInterface = customUIInterface;
        viewModel.profileLoadedInterface = this;
        viewModel.profileCommentsLoadedInterface = this;
        viewModel.profileCommunityLoadedInterface = this;
        viewModel.notificationsLoadedInterface = this;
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
        nameText = view.findViewById(R.id.profile_name);
        nameText.setTextColor(VFDefaultColors.getInstance().colorText1Default(theme));
        nameText.setTypeface(settings.fonts.fontBold);
        countText = view.findViewById(R.id.profile_count);
        countText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));
        countText.setTypeface(settings.fonts.fontRegular);
        emptyText = view.findViewById(R.id.profile_empty);
        emptyText.setTextColor(VFDefaultColors.getInstance().colorText2Default(theme));

        commentsTab = view.findViewById(R.id.profile_tab_comments);
        commentsTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.commentsTitle));
        commentsTab.setOnClickListener(v -> showNotifications(false));
        notificationsTab = view.findViewById(R.id.profile_tab_notifications);
        notificationsTab.setText(DorvoLia.translationsService.getLocalizedString(StringKey.activity));
        notificationsTab.setVisibility(viewModel.isOwnProfile() ? View.VISIBLE : View.GONE);
        notificationsTab.setOnClickListener(v -> showNotifications(true));

        list = view.findViewById(R.id.profile_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        commentAdapter = new UserCommentAdapter(requireContext(), viewModel.commentContents, settings, viewModel.customUIInterface, viewModel.isOwnProfile());
        notificationAdapter = new NotificationAdapter(requireContext(), notifications, viewModel, viewModel.customUIInterface, settings);
        showNotifications(viewModel.isOwnProfile() && viewModel.presentationType == VFProfilePresentationType.feed);

        if (viewModel.customUIInterface != null) {
            viewModel.customUIInterface.customizeView(theme, VFCustomViewType.profileBackgroundView, view);
        }
    }

    private void showNotifications(boolean notificationsShown) {
        showingNotifications = notificationsShown;
        VFSettings settings = viewModel.settings;
        commentsTab.setTextColor(notificationsShown ? VFDefaultColors.getInstance().colorText2Default(settings.colors.theme) : settings.colors.colorPrimary);
        notificationsTab.setTextColor(notificationsShown ? settings.colors.colorPrimary : VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
        list.setAdapter(notificationsShown ? notificationAdapter : commentAdapter);
        updateEmptyText();
    }

    private void updateEmptyText() {
        boolean empty = showingNotifications ? notifications.isEmpty() && !viewModel.notificationsLoading
                : viewModel.commentContents.isEmpty() && !viewModel.commentsLoading;
        emptyText.setText(DorvoLia.translationsService.getLocalizedString(showingNotifications ? StringKey.noNotifications : StringKey.noComments));
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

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

    public void setTheme(VFTheme theme) {
        if (viewModel != null) {
            viewModel.settings.colors.setTheme(theme);
        } else {
            this.settings.colors.setTheme(theme);
        }
    }

    @Override
    public void profileLoaded(ProfileViewModel.ProfileData profile) {
        if (getActivity() == null || rootView == null) {
            return;
        }
        nameText.setText(profile.user.getName());
        avatarView.setupForUser(profile.user, AndroidUtils.convertDpToPixel(40, requireContext()));
        avatarView.applySettings(viewModel.settings);
        if (profile.commentsProfile != null && profile.commentsProfile.totalComments != null) {
            countText.setText(profile.commentsProfile.totalComments + " " + DorvoLia.translationsService.getLocalizedString(StringKey.comments));
        }
    }

    @Override
    public void profileCommentsChanged() {
        if (rootView != null) {
            commentAdapter.notifyDataSetChanged();
            updateEmptyText();
        }
    }

    @Override
    public void profileCommentsLoaded(List<CommentContent> contents) {
        if (rootView != null) {
            commentAdapter.setCommentNodes(contents);
            updateEmptyText();
        }
    }

    /** The reader's own community (followers, follows, mutes): this page lists none of it. */
    @Override
    public void profileCommunityChanged() {
    }

    @Override
    public void profileSubscribersLoaded(List<SubscriptionData> subscribers, Integer total) {
    }

    @Override
    public void profileSubscriptionsLoaded(List<SubscriptionData> subscriptions, Integer total) {
    }

    @Override
    public void profileMutesLoaded(List<UserResponse> mutes) {
    }

    @Override
    public void notificationsLoaded() {
        notificationsChanged();
    }

    /** The groups' notifications in their order: active conversations, today, yesterday, older. */
    @Override
    public void notificationsChanged() {
        notifications.clear();
        for (NotificationGroup group : new NotificationGroup[]{viewModel.activeNotifications, viewModel.todayNotifications,
                viewModel.yesterdayNotifications, viewModel.olderNotifications}) {
            notifications.addAll(group.notifications);
        }
        if (rootView != null) {
            notificationAdapter.notifyDataSetChanged();
            updateEmptyText();
        }
    }
}
