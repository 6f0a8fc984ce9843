/*
 * Backs a user profile screen. On construction it restores the viewed user's UUID, presentation
 * type and colors from saved state. It then starts separate network loads for the user record and
 * their comments, and, when the profile belongs to the signed-in user, for trending articles,
 * notifications, subscriptions, subscribers and mutes. Most loads keep a public list plus loading
 * and empty flags, and report progress through listener fields assigned from outside.
 * Notifications load as a sequential callback chain that adds each entry's actor and its comment
 * or chat before sorting entries into day groups. Row actions from notification and user view
 * holders become service calls or action objects sent to actionCallbacks.
 */
package com.dorvolia.src.fragments.profile;

import android.app.Application;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.notifications.NotificationViewHolderInterface;
import com.dorvolia.src.adapters.user.UserViewHolderInterface;
import com.dorvolia.src.fragments.base.BaseViewModel;
import com.dorvolia.src.interfaces.NotificationsLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.NotificationGroup;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFNotificationPresentationAction;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTrendingPressedAction;
import com.dorvolia.src.model.local.VFTrendingSortType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.model.network.comments.commentsProfile.CommentsProfileResponse;
import com.dorvolia.src.model.network.comments.fetchComments.CommentsListResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.liveChat.LiveChatService;
import com.dorvolia.src.services.liveComments.VFLiveCommentsService;
import com.dorvolia.src.services.notifications.VFNotificationsService;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.services.users.VFUsersService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the callback target for both notification rows and user rows, so the row adapters can
 * call delete, seen, press, unfollow and open-profile handlers directly on the profile state.
 */
public class ProfileViewModel extends BaseViewModel implements NotificationViewHolderInterface, UserViewHolderInterface {
    /**
     * UUID of the profile being shown. A value restored from saved state replaces the constructor
     * argument, and every profile-scoped request below is keyed by it.
     */
    private UUID userUUID;
    public VFProfilePresentationType presentationType;
    public VFSettings settings;

    public VFCustomUIInterface customUIInterface;

    /**
     * The constant names, through toString(), are the SavedStateHandle keys. Renaming a constant
     * changes its key, so values saved under the old name would no longer be found on restore.
     */
    private enum SavedInstanceKeys {
        userUUID,
        presentationType,
        settings,
    }

    /**
     * Pairs the fetched user record with their comment profile so profileLoaded gets both in one
     * call. It is a non-static inner class, so each instance keeps a reference to the enclosing
     * view model.
     */
    public class ProfileData {
        public UserResponse user;
        public CommentsProfileResponse commentsProfile;

        public ProfileData(UserResponse user, CommentsProfileResponse commentsProfile) {
            this.user = user;
            this.commentsProfile = commentsProfile;
        }
    }

    interface ProfileLoadedInterface {
        public void profileLoaded(ProfileData profile);
    }

    public ProfileLoadedInterface profileLoadedInterface;

    public NotificationsLoadedInterface notificationsLoadedInterface;

    interface ProfileCommentsLoadedInterface {
        public void profileCommentsChanged();
        public void profileCommentsLoaded(List<CommentContent> contents);
    }

    public ProfileCommentsLoadedInterface profileCommentsLoadedInterface;

    interface ProfileCommunityLoadedInterface {
        public void profileCommunityChanged();
        public void profileSubscribersLoaded(List<SubscriptionData> subscribers, Integer total);
        public void profileSubscriptionsLoaded(List<SubscriptionData> subscriptions, Integer total);
        public void profileMutesLoaded(List<UserResponse> mutes);
    }

    public ProfileCommunityLoadedInterface profileCommunityLoadedInterface;

    /**
     * Numeric id of the viewed user as a string. It stays null until getUserInfo succeeds in
     * fetchUser, and getUserMutes sends it, which is why mutes are requested only from inside that
     * success callback.
     */
    private String userId;


    /**
     * The restore, persist and fetch steps run in that order, so loading always begins with the
     * restored identity rather than the arguments passed in.
     */
    public ProfileViewModel(
            @NonNull Application application,
            @NonNull SavedStateHandle handle,
            UUID userUUID,
            VFProfilePresentationType presentationType,
            VFSettings settings
    ) {
        super(application);

        this.savedState = handle;
        this.userUUID = userUUID;
        this.presentationType = presentationType;
        this.settings = settings;

        // Reading saved state first lets a recreated view model keep the user it showed before.
        // Persisting afterwards writes back whichever values won, so the next restore finds all
        // three keys.
        fetchFromSavedState();
        persistToSavedState();
        fetchUser();
    }

    /**
     * Compares the session's user UUID string with this profile's UUID in its toString() form. It
     * returns false when no session UUID is available, which gates the own-profile-only loads and
     * permissions.
     */
    boolean isOwnProfile() {
        String clientUserUuid = sessionManager.getUserUUID();

        if (clientUserUuid == null) {
            return false;
        }

        return this.userUUID.toString().equals(clientUserUuid);
    }

    /**
     * Each key is read only when present, so on a first launch the constructor arguments stay in
     * place.
     */
    private void fetchFromSavedState() {
        if (savedState.contains(SavedInstanceKeys.userUUID.toString())) {
            userUUID = savedState.get(SavedInstanceKeys.userUUID.toString());
        }

        if (savedState.contains(SavedInstanceKeys.presentationType.toString())) {
            presentationType = savedState.get(SavedInstanceKeys.presentationType.toString());
        }

        if (savedState.contains(SavedInstanceKeys.settings.toString())) {
            // Settings are stored as their VFColors alone, so a restore rebuilds a new VFSettings
            // from the colors. Any other state held in the original settings object is not carried
            // over.
            settings = new VFSettings((VFColors) savedState.get(SavedInstanceKeys.settings.toString()));
        }
    }

    private void persistToSavedState() {
        savedState.set(SavedInstanceKeys.presentationType.toString(), presentationType);
        savedState.set(SavedInstanceKeys.userUUID.toString(), userUUID);
        // Only settings.colors is saved, which is exactly what fetchFromSavedState expects to read
        // back under this key.
        savedState.set(SavedInstanceKeys.settings.toString(), settings.colors);
    }

    /**
     * Starts every initial load. Comments and, for the signed-in user's own profile, trending plus
     * notifications begin at once. The comment profile, mutes, subscriptions and subscribers wait
     * for getUserInfo to succeed, because mutes need userId from that response.
     */
    private void fetchUser() {
        usersService.getUserInfo(userUUID, new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(@NonNull UserResponse userResponse) {
                // Must be set before getUserMutes runs a few lines down, since that request uses
                // userId.
                userId = String.valueOf(userResponse.id);

                // Runs in parallel with the mute and subscription requests below. profileLoaded
                // fires only once both the user record and the comment profile are available.
                liveCommentsService.getCommentsProfile(UUID.fromString(DorvoLia.siteUUID), userUUID.toString(), new VFLiveCommentsService.CommentsProfileCallback() {
                    @Override
                    public void onSuccess(@NonNull CommentsProfileResponse commentsProfile) {
                        ProfileData profile = new ProfileData(userResponse, commentsProfile);

                        profileLoadedInterface.profileLoaded(profile);
                    }

                    @Override
                    public void onError(@NonNull NetworkError error) {

                    }
                });

                /**
                 * Fetch the user's mutes
                 */
                getUserMutes();
                // The subscriptions and subscribers requests each return early unless this is the
                // signed-in user's own profile.
                getUserSubscriptions();
                getUserSubscribers();
            }

            @Override
            public void onError(@NonNull NetworkError error) {

            }
        });

        // Does not wait for the user record, because the comments request needs only userUUID.
        getUserComments();

        // Trending runs only on one's own profile, and getTrending always goes on to
        // getNotifications, so notifications also load only here.
        if (isOwnProfile()) {
            getTrending();
        }
    }

    /**
     * Uploads the avatar image bytes for this profile's UUID and passes the service's success or
     * error straight through to the caller's callback.
     */
    public void uploadAvatar(byte[] data, VFUsersService.UpdateUserAvatarCallback callback) {
        usersService.updateUserAvatar(data, userUUID, new VFUsersService.UpdateUserAvatarCallback() {
            @Override
            public void onSuccess(@NonNull UserResponse userResponse) {
                callback.onSuccess(userResponse);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * True only when bootstrap settings exist, a current user exists, the profile is their own,
     * disableCookieAvatars is 0, and the user's socialLoginProvider equals one of the two literal
     * values checked below.
     */
    public boolean isAvatarUploadEnabled() {
        if (bootstrapService.getBootstrapResponse() == null) {
            return false;
        }

        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse().settings;
        UserResponse clientUser = sessionManager.getCurrentUser();

        if (
                settings != null
                        && clientUser != null
                        && isOwnProfile()
                        && settings.disableCookieAvatars == 0
                        && ("viafouraDefinedCookie".equals(clientUser.socialLoginProvider) || "none".equals(clientUser.socialLoginProvider))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Email notification settings can be changed only by a logged-in user on their own profile,
     * with bootstrap settings and a current user present.
     */
    public boolean canUpdateEmailNotifications() {
        if (bootstrapService.getBootstrapResponse() == null) {
            return false;
        }

        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse().settings;
        UserResponse clientUser = sessionManager.getCurrentUser();

        if (
                !isOwnProfile()
                        || !sessionManager.isLoggedIn()
                        || settings == null
                        || clientUser == null
        ) {
            return false;
        }

        // A null disableEmailNotifications counts as enabled. Only an explicit 1 turns the option
        // off before the social-account check.
        if (settings.disableEmailNotifications != null && settings.disableEmailNotifications == 1) {
            return false;
        }

        // Accounts linked through an outside login provider cannot update email notifications
        // here.
        return !isSocialAccount(clientUser);
    }

    /**
     * Matches case-insensitively against seven provider words using contains, not equality. Any
     * provider string that merely includes one of those words counts as social, and a null
     * provider counts as not social.
     */
    private boolean isSocialAccount(UserResponse user) {
        if (user.socialLoginProvider == null) {
            return false;
        }

        String socialLoginProvider = user.socialLoginProvider.toLowerCase();

        return (
                socialLoginProvider.contains("facebook")
                        || socialLoginProvider.contains("google")
                        || socialLoginProvider.contains("linkedin")
                        || socialLoginProvider.contains("twitter")
                        || socialLoginProvider.contains("live")
                        || socialLoginProvider.contains("yahoo")
                        || socialLoginProvider.contains("apple")
        );
    }

    /**
     * Muting is offered only when a current user exists, bootstrap settings exist with
     * enableMuting equal to 1, and the viewing user is not a moderator or admin.
     */
    public boolean isMuteEnabled() {
        if (bootstrapService.getBootstrapResponse() == null) {
            return false;
        }

        BootstrapResponse.BootstrapResult.BootstrapSettings settings = bootstrapService.getBootstrapResponse().settings;
        UserResponse clientUser = sessionManager.getCurrentUser();

        if (clientUser == null) {
            return false;
        }

        return (
                settings != null
                        && !clientUser.isModOrAdmin()
                        && settings.enableMuting == 1
        );
    }

    /**
     * Asks whether the signed-in user has muted this profile's user, sending the viewer's numeric
     * id and the profile UUID. With no current user, the completion receives a NetworkError at
     * once and no request is made.
     */
    public void isUserMuted(VFUsersService.UserMutedCallback completion) {
        UserResponse clientUser = sessionManager.getCurrentUser();

        if (clientUser != null) {
            usersService.isUserMuted(String.valueOf(clientUser.id), userUUID, completion);
        } else {
            completion.onError(new NetworkError("No current user"));
        }
    }

    /**
     * Sends the mute for this profile's UUID directly. The isMuteEnabled check is left to the
     * caller.
     */
    public void muteUser(VFUsersService.MuteUserCallback completion) {
        usersService.muteUser(userUUID, completion);
    }

    public void unmuteUser(VFUsersService.UnmuteUserCallback completion) {
        usersService.unmuteUser(userUUID, completion);
    }

    /**
     * The group titles are localized once, when the view model is created, through the shared
     * translations service.
     */
    @NonNull
    public NotificationGroup todayNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.today),  new ArrayList<>());
    @NonNull
    public NotificationGroup yesterdayNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.yesterday),  new ArrayList<>());
    @NonNull
    public NotificationGroup olderNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.older),  new ArrayList<>());
    /**
     * Holds trending articles added by getTrending. getNotifications clears the other three groups
     * but not this one, so its entries persist across notification reloads.
     */
    @NonNull
    public NotificationGroup activeNotifications = new NotificationGroup(DorvoLia.translationsService.getLocalizedString(StringKey.activeConversations),  new ArrayList<>());
    /**
     * Listeners read these flags in their changed callbacks. Each loading flag starts true, so the
     * screen shows loading until the matching request finishes.
     */
    public boolean notificationsEmpty = false;
    public boolean notificationsLoading = true;

    public List<CommentContent> commentContents = new ArrayList<>();
    public boolean commentsEmpty = false;
    public boolean commentsLoading = true;

    public List<SubscriptionData> userSubscriptions = new ArrayList<>();
    public boolean userSubscriptionsEmpty = false;
    public boolean userSubscriptionsLoading = true;

    public List<SubscriptionData> userSubscribers = new ArrayList<>();
    public boolean userSubscribersEmpty = false;
    public boolean userSubscribersLoading = true;

    public List<UserResponse> userMutes = new ArrayList<>();
    public boolean userMutesEmpty = false;
    public boolean userMutesLoading = true;
    /**
     * Separates a failed mute request from an empty result, since both leave userMutes empty.
     */
    public boolean userMutesFailedToLoad = false;
    /**
     * Read by the permission checks and isOwnProfile, so every decision uses the current session
     * state rather than a stored copy.
     */
    public SessionManager sessionManager = SessionManager.getInstance();

    public VFActionsInterface actionCallbacks;

    /**
     * Reloads the three day groups. It clears them and notifies first so the list empties while
     * the request runs, then hands any result to the sequential enrichment chain that ends in
     * createNotificationGroups.
     */
    private void getNotifications() {
        notificationsLoading = true;

        todayNotifications.notifications.clear();
        yesterdayNotifications.notifications.clear();
        olderNotifications.notifications.clear();

        // The listener is null-checked only here. The completion paths below call it without a
        // check.
        if (notificationsLoadedInterface != null) {
            notificationsLoadedInterface.notificationsChanged();
        }

        notificationsService.getUserNotifications(new VFNotificationsService.UserNotificationsCallback() {
            @Override
            public void onSuccess(@Nullable AllNotificationsResponse allNotificationsResponse) {
                // The screen counts as empty only when no trending entries are present and the
                // response is null or has zero notifications and zero broadcasts. With trending
                // shown, an empty response still goes through grouping so the loading flag is
                // cleared.
                if (activeNotifications.notifications.isEmpty() && (allNotificationsResponse == null || (allNotificationsResponse.notifications.size() == 0 && allNotificationsResponse.broadcasts.size() == 0))) {
                    notificationsEmpty = true;
                    notificationsLoading = false;
                    notificationsLoadedInterface.notificationsChanged();

                    return;
                }

                // Reached only when trending entries exist. Grouping two empty lists clears the
                // loading state and fires notificationsLoaded without adding rows.
                if (allNotificationsResponse == null) {
                    createNotificationGroups(new ArrayList<>(), new ArrayList<>());
                    return;
                }

                List<AllNotificationsResponse.NotificationResponse> groupedNotifications = allNotificationsResponse.notifications;
                // Starts the chain at index 0 with an empty accumulator that every step appends
                // to.
                fetchDataForNotifications(0, groupedNotifications, new ArrayList<>(), allNotificationsResponse.broadcasts);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                notificationsLoading = false;
                notificationsLoadedInterface.notificationsChanged();
            }
        });
    }

    /**
     * Processes the notification at index, then hands control to updateNotifications, which either
     * moves to index + 1 or finishes. Only one request is in flight at a time, so newNotifications
     * keeps the order of the response. Every success and failure path advances the chain, so one
     * failed lookup drops that entry but does not stop the rest.
     */
    private void fetchDataForNotifications(int index, List<AllNotificationsResponse.NotificationResponse> notifications, List<NotificationData> newNotifications, List<AllNotificationsResponse.BroadcastResponse> broadcasts) {
        // An empty notification list reaches here at index 0. updateNotifications then sees 0 - 1
        // = -1, which is not above 0, and goes straight to grouping.
        if (notifications.size() <= index) {
            updateNotifications(index, notifications, newNotifications, broadcasts);
            return;
        }

        AllNotificationsResponse.NotificationResponse notification = notifications.get(index);

        // An entry with no payloads cannot name an actor, so it is skipped and the chain moves on.
        if (notification.notifications.size() <= 0) {
            updateNotifications(index, notifications, newNotifications, broadcasts);
            return;
        }

        // Only the first payload of a grouped entry supplies the actor and the content that are
        // fetched.
        AllNotificationsResponse.NotificationPayload payload = notification.notifications.get(0);

        usersService.getUserInfo(UUID.fromString(payload.actorUUID), new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(@NonNull UserResponse userResponse) {
                // Live-comment replies, likes and subscribed-content entries need their comment
                // loaded for display. Other live-comment types fall through to the plain case
                // without extra content.
                if (
                        notification.service_type == AllNotificationsResponse.NotificationServiceType.livecomments
                                && (
                                notification.notificationType == AllNotificationsResponse.NotificationType.reply
                                        || notification.notificationType == AllNotificationsResponse.NotificationType.like
                                        || notification.notificationType == AllNotificationsResponse.NotificationType.subscribed_user_content
                                        || notification.notificationType == AllNotificationsResponse.NotificationType.subscribed_page_content
                        )
                ) {
                    liveCommentsService.getComment(
                            UUID.fromString(DorvoLia.siteUUID),
                            UUID.fromString(notification.contentContainerUUID),
                            UUID.fromString(payload.contentUUID),
                            null,
                            new VFLiveCommentsService.GetCommentCallback() {
                                @Override
                                public void onSuccess(@NonNull CommentResponse comment) {
                                    NotificationData newNotification = new NotificationData(
                                            NotificationData.NotificationDataType.notification,
                                            comment,
                                            null,
                                            null,
                                            userResponse,
                                            notification
                                    );

                                    newNotifications.add(newNotification);
                                    updateNotifications(index, notifications, newNotifications, broadcasts);
                                }

                                @Override
                                public void onError(@NonNull NetworkError error) {
                                    updateNotifications(index, notifications, newNotifications, broadcasts);
                                }
                            }
                    );
                } else if (notification.service_type == AllNotificationsResponse.NotificationServiceType.livechat) {
                    // Live-chat entries load their single chat message from the container and
                    // content UUIDs in the first payload.
                    liveChatService.fetchSingleChat(UUID.fromString(notification.contentContainerUUID), UUID.fromString(payload.contentUUID), new LiveChatService.SingleChatCallback() {
                        @Override
                        public void onSuccess(@NonNull ChatResponse chat) {
                            NotificationData newNotification = new NotificationData(
                                    NotificationData.NotificationDataType.notification,
                                    null,
                                    chat,
                                    null,
                                    userResponse,
                                    notification
                            );

                            newNotifications.add(newNotification);
                            updateNotifications(index, notifications, newNotifications, broadcasts);
                        }

                        @Override
                        public void onError(@NonNull NetworkError error) {
                            updateNotifications(index, notifications, newNotifications, broadcasts);
                        }
                    });
                } else {
                    // Every other type is kept with just its actor and the raw notification data.
                    NotificationData newNotification = new NotificationData(
                            NotificationData.NotificationDataType.notification,
                            null,
                            null,
                            null,
                            userResponse,
                            notification
                    );

                    newNotifications.add(newNotification);
                    updateNotifications(index, notifications, newNotifications, broadcasts);
                }
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                // If the actor lookup fails, the entry is dropped because each NotificationData
                // here needs a user.
                updateNotifications(index, notifications, newNotifications, broadcasts);
            }
        });
    }

    /**
     * Finishes the chain when index is the last position and otherwise continues with the next
     * one. For three notifications, indexes 0 and 1 continue, and at index 2 the check 3 - 1 <= 2
     * holds, so grouping runs once with every entry collected.
     */
    private void updateNotifications(int index, List<AllNotificationsResponse.NotificationResponse> notifications, List<NotificationData> newNotifications, List<AllNotificationsResponse.BroadcastResponse> broadcasts) {
        if (notifications.size() - 1 <= index) {
            createNotificationGroups(newNotifications, broadcasts);
            return;
        }

        fetchDataForNotifications(index + 1, notifications, newNotifications, broadcasts);
    }

    /**
     * Clears the loading flag and signals a change before filling the groups, then sorts entries
     * into today, yesterday or older and ends with notificationsLoaded.
     */
    private void createNotificationGroups(List<NotificationData> newNotifications, List<AllNotificationsResponse.BroadcastResponse> broadcasts) {
        notificationsLoading = false;
        notificationsLoadedInterface.notificationsChanged();

        // Broadcasts are added before notifications, so within each day group every broadcast
        // comes ahead of the regular entries.
        for (AllNotificationsResponse.BroadcastResponse broadcast: broadcasts) {
            NotificationData newNotification = new NotificationData(
                    NotificationData.NotificationDataType.broadcast,
                    null,
                    null,
                    broadcast,
                    null,
                    null
            );

            Date date = new Date(broadcast.time);

            // Android's isToday takes epoch milliseconds. The yesterday check uses the project's
            // own DateUtils on a Date built from the same value.
            if (DateUtils.isToday(broadcast.time)) {
                todayNotifications.notifications.add(newNotification);
            } else if (com.dorvolia.src.utils.DateUtils.isYesterday(date)) {
                yesterdayNotifications.notifications.add(newNotification);
            } else {
                olderNotifications.notifications.add(newNotification);
            }
        }

        for (NotificationData newNotification: newNotifications) {
            Long time = newNotification.notification.notifications.get(0).time;

            // Entries whose first payload has no time cannot be placed in a day group, so they are
            // left out of all three.
            if (newNotification.notification.notifications.get(0).time == null) {
                continue;
            }

            Date date = new Date(time);

            if (DateUtils.isToday(time)) {
                todayNotifications.notifications.add(newNotification);
            } else if (com.dorvolia.src.utils.DateUtils.isYesterday(date)) {
                yesterdayNotifications.notifications.add(newNotification);
            } else {
                olderNotifications.notifications.add(newNotification);
            }
        }

        notificationsLoadedInterface.notificationsLoaded();
    }

    /**
     * Adds trending articles to activeNotifications before notifications load, because the empty
     * check in getNotifications looks at activeNotifications. Without bootstrap data, or when
     * enableTrayTrendingArticles is not 1, it goes straight to notifications.
     */
    private void getTrending() {
        if (bootstrapService.getBootstrapResponse() == null || bootstrapService.getBootstrapResponse().settings.enableTrayTrendingArticles != 1) {
            getNotifications();
            return;
        }

        // Requests trending content for the site with the fixed arguments 10, null and 48, sorted
        // by comments.
        liveCommentsService.getTrendingContent(UUID.fromString(DorvoLia.siteUUID), 10, null, 48, VFTrendingSortType.comments, new VFLiveCommentsService.TrendingContentCallback() {
            @Override
            public void onSuccess(@NonNull TrendingResponse trendingResults) {
                for (TrendingResponse.TrendingResultResponse trending: trendingResults.trending) {
                    NotificationData newNotification = new NotificationData(
                            NotificationData.NotificationDataType.notification,
                            trending
                    );

                    // Appends without clearing, so the active group grows each time this runs.
                    activeNotifications.notifications.add(newNotification);
                }

                // Clears the empty flag and notifies before the regular notifications arrive, so
                // trending rows can show while the rest still load.
                notificationsEmpty = false;
                notificationsLoadedInterface.notificationsLoaded();
                notificationsLoadedInterface.notificationsChanged();

                // Loads notifications on both success and failure, so a failed trending request
                // never stops them from loading.
                getNotifications();
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                getNotifications();
            }
        });
    }

    /**
     * Requests this user's comments with a limit of 10. An empty result sets commentsEmpty, and a
     * non-empty one goes on to resolve each comment's author.
     */
    private void getUserComments() {
        commentsLoading = true;

        if (profileCommentsLoadedInterface != null) {
            profileCommentsLoadedInterface.profileCommentsChanged();
        }

        liveCommentsService.getUserComments(UUID.fromString(DorvoLia.siteUUID), userUUID, 10, new VFLiveCommentsService.GetUserCommentsCallback() {
            @Override
            public void onSuccess(@NonNull CommentsListResponse commentsList) {
                if (commentsList.contents.size() == 0) {
                    commentsEmpty = true;
                    commentsLoading = false;
                    profileCommentsLoadedInterface.profileCommentsChanged();

                    return;
                }

                fetchUsersForComments(commentsList.contents);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                commentsLoading = false;
                profileCommentsLoadedInterface.profileCommentsChanged();
            }
        });
    }

    /**
     * Builds one (actor UUID, site domain) pair per comment in list order and fetches all authors
     * in one batch. The result is read by position, so users.get(i) must belong to
     * comments.get(i).
     */
    private void fetchUsersForComments(@NonNull List<CommentResponse> comments) {
        List<Pair<UUID, String>> userIdsToFetch = new ArrayList<>();

        for (int i = 0; i < comments.size(); i++){
            userIdsToFetch.add(new Pair<>(
                    UUID.fromString(comments.get(i).actorUUID),
                    DorvoLia.siteDomain
            ));
        }

        usersService.getUsersInfo(userIdsToFetch, new VFUsersService.UsersInfoCallback() {
            @Override
            public void onSuccess(@NonNull List<UserResponse> users) {
                // A null user at position i skips comment i only. Later comments are still added.
                for (int i = 0; i < comments.size(); i++) {

                    UserResponse user = users.get(i);

                    // skip the comment if we did not manage to fetch its owner
                    if (user == null){
                        continue;
                    }

                    CommentContent contentContainer = new CommentContent(
                            comments.get(i),
                            user,
                            false
                    );

                    // commentContents is appended to, not cleared, and the listener fires after
                    // each added comment with the whole list. With three resolved comments,
                    // profileCommentsLoaded is called three times with sizes 1, 2 and 3.
                    commentContents.add(contentContainer);
                    commentsLoading = false;
                    profileCommentsLoadedInterface.profileCommentsChanged();
                    profileCommentsLoadedInterface.profileCommentsLoaded(commentContents);
                }
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                commentsLoading = false;
                profileCommentsLoadedInterface.profileCommentsChanged();
            }
        });
    }

    /**
     * Loads the people who subscribe to the signed-in user, on their own profile only. The
     * response's subscriptions are paired by position with a batch user lookup, and each resolved
     * user is added to userSubscribers.
     */
    private void getUserSubscribers() {
        if (!isOwnProfile()) {
            return;
        }

        userSubscribersLoading = true;

        if (profileCommunityLoadedInterface != null) {
            profileCommunityLoadedInterface.profileCommunityChanged();
        }

        notificationsService.getUserSubscribers(null, new VFNotificationsService.UserSubscribersCallback() {
            @Override
            public void onSuccess(UserSubscribersResponse userSubscriptionsResponse) {
                userSubscribersLoading = false;

                // A null response and an empty list both mark the list empty. Only a non-null
                // response still reports its total with an empty list.
                if (userSubscriptionsResponse == null || userSubscriptionsResponse.subscriptions.size() == 0) {
                    userSubscribersEmpty = true;
                    profileCommunityLoadedInterface.profileCommunityChanged();

                    if (userSubscriptionsResponse != null) {
                        profileCommunityLoadedInterface.profileSubscribersLoaded(new ArrayList<>(), userSubscriptionsResponse.total);
                    }

                    return;
                }

                userSubscribersEmpty = false;

                profileCommunityLoadedInterface.profileCommunityChanged();

                // Cleared before the user lookup, so a reload, such as the one after unfollowUser,
                // replaces the list instead of adding duplicates.
                userSubscribers.clear();

                List<Pair<UUID, String>> userIdsToFetch = new ArrayList<>();

                for(SubscriptionResponse subscription : userSubscriptionsResponse.subscriptions){
                    userIdsToFetch.add(new Pair<>(
                            UUID.fromString(subscription.userUUID),
                            DorvoLia.siteDomain
                    ));
                }

                usersService.getUsersInfo(userIdsToFetch, new VFUsersService.UsersInfoCallback() {
                    @Override
                    public void onSuccess(@NonNull List<UserResponse> users) {
                        // Index-aligned with the users returned. A null user skips that
                        // subscriber, and the listener gets the growing list plus the server total
                        // after each addition.
                        for (int i = 0; i < userSubscriptionsResponse.subscriptions.size(); i++) {
                            UserResponse user = users.get(i);

                            // skip the subscriber if we did not manage to fetch the user
                            if (user == null){
                                continue;
                            }

                            SubscriptionResponse subscription = userSubscriptionsResponse.subscriptions.get(i);

                            SubscriptionData sData = new SubscriptionData(
                                    SubscriptionData.SubscriptionType.user,
                                    null,
                                    user,
                                    subscription
                            );

                            userSubscribers.add(sData);
                            profileCommunityLoadedInterface.profileSubscribersLoaded(
                                    userSubscribers,
                                    userSubscriptionsResponse.total
                            );
                        }
                    }

                    @Override
                    public void onError(@NonNull NetworkError error) {

                    }
                });
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                userSubscribersLoading = false;
                profileCommunityLoadedInterface.profileCommunityChanged();
            }
        });
    }

    /**
     * Loads what the signed-in user follows on their own profile. Topics are fetched first, then
     * user subscriptions, and topic rows go into userSubscriptions ahead of user rows.
     */
    private void getUserSubscriptions() {
        if (!isOwnProfile()) {
            return;
        }

        userSubscriptionsLoading = true;

        if (profileCommunityLoadedInterface != null) {
            profileCommunityLoadedInterface.profileCommunityChanged();
        }

        notificationsService.topicsSubscribed(new VFNotificationsService.TopicsSubscribedCallback() {
            @Override
            public void onSuccess(@NonNull List<Topic> topicsSubscribedTo) {
                notificationsService.getUserSubscriptions(null, new VFNotificationsService.UserSubscriptionsCallback() {
                    @Override
                    public void onSuccess(UserSubscriptionsResponse userSubscriptionsResponse) {
                        userSubscriptionsLoading = false;

                        // Empty only when there are neither user subscriptions nor topics. Topics
                        // alone are enough to show the list.
                        if (userSubscriptionsResponse.subscriptions.size() == 0 && topicsSubscribedTo.size() == 0) {
                            userSubscriptionsEmpty = true;
                            profileCommunityLoadedInterface.profileCommunityChanged();
                            profileCommunityLoadedInterface.profileSubscriptionsLoaded(new ArrayList<>(), userSubscriptionsResponse.total);

                            return;
                        }

                        userSubscriptionsEmpty = false;

                        profileCommunityLoadedInterface.profileCommunityChanged();

                        // Cleared before refilling so a reload does not duplicate rows. The
                        // unfollow handlers depend on this list holding the current rows.
                        userSubscriptions.clear();

                        for (Topic topic: topicsSubscribedTo) {
                            SubscriptionData subscriptionData = new SubscriptionData(
                                    SubscriptionData.SubscriptionType.topic,
                                    topic,
                                    null,
                                    null
                            );

                            userSubscriptions.add(subscriptionData);

                            // Called once per topic with the growing list and the
                            // user-subscription total from the response.
                            profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions, userSubscriptionsResponse.total);
                        }

                        // User UUIDs are collected in response order so the batch result can be
                        // matched by index below.
                        List<Pair<UUID, String>> userIdsToFetch = new ArrayList<>();

                        for(SubscriptionResponse subscription : userSubscriptionsResponse.subscriptions){
                            userIdsToFetch.add(new Pair<>(
                                    UUID.fromString(subscription.userUUID),
                                    DorvoLia.siteDomain
                            ));
                        }

                        usersService.getUsersInfo(userIdsToFetch, new VFUsersService.UsersInfoCallback() {
                            @Override
                            public void onSuccess(@NonNull List<UserResponse> users) {
                                // Index-aligned with the users returned. Skipped nulls leave gaps
                                // in the server order but never shift the pairing.
                                for (int i = 0; i < userSubscriptionsResponse.subscriptions.size(); i++) {
                                    UserResponse user = users.get(i);

                                    // skip the subscription if we did not manage to fetch the user
                                    if (user == null){
                                        continue;
                                    }

                                    SubscriptionResponse subscription = userSubscriptionsResponse.subscriptions.get(i);

                                    SubscriptionData subscriptionData = new SubscriptionData(
                                            SubscriptionData.SubscriptionType.user,
                                            null,
                                            user,
                                            subscription
                                    );

                                    userSubscriptions.add(subscriptionData);
                                    profileCommunityLoadedInterface.profileSubscriptionsLoaded(
                                            userSubscriptions,
                                            userSubscriptionsResponse.total
                                    );
                                }
                            }

                            @Override
                            public void onError(@NonNull NetworkError error) {

                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull NetworkError error) {
                        userSubscriptionsLoading = false;
                        profileCommunityLoadedInterface.profileCommunityChanged();
                    }
                });
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                userSubscriptionsLoading = false;
                profileCommunityLoadedInterface.profileCommunityChanged();
            }
        });
    }

    /**
     * Checks, subscribes and unsubscribes go to the notifications service for this profile's UUID,
     * and the caller's completion receives the result.
     */
    public void isSubscribedToUser(VFNotificationsService.UserSubscribedCallback completion) {
        notificationsService.isSubscribedToUser(userUUID, completion);
    }

    public void subscribeToUser(VFNotificationsService.UserSubscribeCallback completion) {
        notificationsService.subscribeToUser(userUUID, completion);
    }

    public void unsuscribeFromUser(VFNotificationsService.UserUnsuscribeCallback completion) {
        notificationsService.unsuscribeFromUser(userUUID, completion);
    }

    /**
     * Runs only on one's own profile when muting is enabled, and is called only after userId has
     * been set from the fetched user record.
     */
    private void getUserMutes() {
        if (!isOwnProfile() || !isMuteEnabled()) {
            return;
        }

        userMutesLoading = true;

        if (profileCommunityLoadedInterface != null) {
            profileCommunityLoadedInterface.profileCommunityChanged();
        }

        usersService.getUserMutes(userId, new VFUsersService.UserMutesCallback() {
            @Override
            public void onSuccess(@NonNull UserMutesResponse userMutesResponse) {
                userMutesLoading = false;
                userMutesFailedToLoad = false;

                // A null response, a missing result, missing results, or an empty list all count
                // as no mutes and report an empty list.
                if (
                        userMutesResponse == null
                                || userMutesResponse.result == null
                                || userMutesResponse.result.results == null
                                || userMutesResponse.result.results.size() == 0
                ) {
                    userMutesEmpty = true;
                    profileCommunityLoadedInterface.profileCommunityChanged();
                    profileCommunityLoadedInterface.profileMutesLoaded(new ArrayList<>());

                    return;
                }

                userMutesEmpty = false;
                // Appends to userMutes, while the listener receives only this response's results.
                userMutes.addAll(userMutesResponse.result.results);

                profileCommunityLoadedInterface.profileCommunityChanged();
                profileCommunityLoadedInterface.profileMutesLoaded(userMutesResponse.result.results);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                userMutesLoading = false;
                userMutesFailedToLoad = true;
                profileCommunityLoadedInterface.profileCommunityChanged();
            }
        });
    }

    /**
     * Delegates logout to the shared auth entry point and changes no profile state here.
     */
    public void logout() {
        DorvoLia.auth().logout();
    }

    /**
     * Picks the UUID from the first payload for a regular notification, or from the broadcast
     * otherwise, and reloads the notification groups after a successful delete so the row
     * disappears.
     */
    @Override
    public void deleteNotification(@NonNull NotificationData data) {
        UUID uuid = null;

        if (data.type == NotificationData.NotificationDataType.notification && data.notification != null) {
            uuid = UUID.fromString(data.notification.notifications.get(0).notificationUUID);
        } else if (data.broadcast != null) {
            uuid = UUID.fromString(data.broadcast.notificationUUID);
        }

        // If neither branch matched, uuid is still null when passed to the service.
        notificationsService.deleteNotification(uuid, new VFNotificationsService.DeleteNotificationCallback() {
            @Override
            public void onSuccess() {
                getNotifications();
            }

            @Override
            public void onError(@NonNull NetworkError error) {

            }
        });
    }

    /**
     * Reports a notification as seen only while its status is exactly "new". Any other status
     * returns early, so already-seen rows trigger no request.
     */
    @Override
    public void seenNotification(@NonNull NotificationData data) {
        UUID uuid = null;

        if (data.type == NotificationData.NotificationDataType.notification && data.notification != null) {
            uuid = UUID.fromString(data.notification.notifications.get(0).notificationUUID);

            // Uses equals on the status string, so the status is expected to be non-null here.
            if (!data.notification.notifications.get(0).status.equals("new")) {
                return;
            }

        } else if (data.broadcast != null) {
            uuid = UUID.fromString(data.broadcast.notificationUUID);

            if (!data.broadcast.status.equals("new")) {
                return;
            }
        }

        notificationsService.notificationSeen(uuid, new VFNotificationsService.NotificationSeenCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(@NonNull NetworkError error) {

            }
        });
    }

    /**
     * Turns a pressed trending row into article metadata and sends a trendingArticlePressed
     * action. Nothing is sent when actionCallbacks or the row is null.
     */
    @Override
    public void pressedTrending(TrendingResponse.TrendingResultResponse trending) {
        if (this.actionCallbacks != null && trending != null) {
            VFActionData actionData = new VFActionData();


            try {
                String defaultUrl = "https://default-site.example";

                // A null originUrl falls back to the fixed default URL above, so the article URL
                // is never built from null.
                URL url = new URL(trending.originUrl != null ? trending.originUrl : defaultUrl);
                String imageUrlString = null;

                // The image URL prefers a non-blank originImageUrl, then originUrl, then the
                // default. So a missing image shows the article URL itself.
                if (trending.originImageUrl != null && !trending.originImageUrl.trim().isEmpty()) {
                    imageUrlString = trending.originImageUrl;
                } else {
                    imageUrlString = trending.originUrl;
                }

                if (imageUrlString == null || imageUrlString.trim().isEmpty()) {
                    imageUrlString = defaultUrl;
                }

                URL imageURL = new URL(imageUrlString);

                VFArticleMetadata metadata = new VFArticleMetadata(
                        url,
                        trending.originTitle != null ? trending.originTitle : "",
                        trending.originSummary != null ? trending.originSummary : "",
                        imageURL
                );

                actionData.setTrendingPressedAction(new VFTrendingPressedAction(metadata, trending.containerId));
                this.actionCallbacks.onNewAction(VFActionType.trendingArticlePressed, actionData);
            } catch (MalformedURLException e) {
                if (DorvoLia.isLoggingEnabled) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only regular notifications act on a press. Broadcasts and other types return early, as does
     * any press while actionCallbacks is null.
     */
    @Override
    public void pressedNotification(NotificationData data) {
        if (this.actionCallbacks == null) {
            return;
        }

        if (data.type != NotificationData.NotificationDataType.notification) {
            return;
        }

        VFActionData actionData = new VFActionData();

        // A follow notification with a known actor opens that actor's profile at once, with no
        // further request.
        if (
                data.notification.notificationType == AllNotificationsResponse.NotificationType.follow
                        && data.user != null
        ) {
            VFNotificationPresentationAction presentationAction = new VFNotificationPresentationAction(
                    VFNotificationPresentationAction.VFNotificationPresentationType.profile
            );
            presentationAction.userUUID = UUID.fromString(data.user.uuid);

            actionData.setNotificationPresentationAction(presentationAction);
            this.actionCallbacks.onNewAction(VFActionType.notificationPressed, actionData);
        } else {
            // Any other type needs its loaded comment. Entries built without one, such as chat or
            // plain ones, produce no action.
            if (data.comment == null) {
                return;
            }

            UUID contentContainerUUID = UUID.fromString(data.comment.contentContainerUUID);
            UUID contentUUID = UUID.fromString(data.comment.contentUUID);

            // Fetches the container first for its containerId, then the comment for its article
            // metadata. The action is sent only when both requests succeed.
            liveCommentsService.getCommentContainer(UUID.fromString(DorvoLia.siteUUID), contentContainerUUID, new VFLiveCommentsService.CommentContainerCallback() {
                @Override
                public void onSuccess(@NonNull CommentContainerByIdResponse commentContainerResponse) {
                    liveCommentsService.getComment(UUID.fromString(DorvoLia.siteUUID), contentContainerUUID, contentUUID, null, new VFLiveCommentsService.GetCommentCallback() {
                        @Override
                        public void onSuccess(@NonNull CommentResponse comment) {
                            VFNotificationPresentationAction presentationAction = new VFNotificationPresentationAction(
                                    VFNotificationPresentationAction.VFNotificationPresentationType.content
                            );
                            presentationAction.contentUUID = contentUUID;
                            presentationAction.contentContainerUUID = contentContainerUUID;
                            presentationAction.articleMetadata = comment.metadata.toArticleMetadata();
                            presentationAction.containerId = commentContainerResponse.containerId;

                            actionData.setNotificationPresentationAction(presentationAction);
                            actionCallbacks.onNewAction(VFActionType.notificationPressed, actionData);
                        }

                        @Override
                        public void onError(@NonNull NetworkError error) {

                        }
                    });
                }

                @Override
                public void onError(@NonNull NetworkError error) {

                }
            });
        }
    }

    /**
     * Logs the attempt as a mute or a follow event, choosing the name from the flag, against the
     * current site UUID.
     */
    public void logAttemptedAction(boolean isMute) {
        String eventName = isMute ? "profile_mute_user" : "profile_follow_user";

        analyticsService.logEventAttemptedAction(eventName, null, UUID.fromString(DorvoLia.siteUUID), null);
    }

    /**
     * Finds the topic row by topicId. The loop has no break, so if several rows match, the last
     * one is used.
     */
    @Override
    public void unfollowTopic(@NonNull Topic topic) {
        Integer indexToRemove = null;

        for (int i = 0; i < userSubscriptions.size(); i ++) {
            if (userSubscriptions.get(i).topic != null) {
                if (
                        userSubscriptions.get(i).topic.topicId.equals(topic.topicId)
                ) {
                    indexToRemove = i;
                }
            }
        }

        // The isLoading flag blocks a second unfollow of the same row while its request is still
        // running.
        if (indexToRemove == null || userSubscriptions.get(indexToRemove).isLoading) {
            return;
        }

        // Marked before the request so the row can show progress. It is cleared only on failure,
        // because success removes the row.
        userSubscriptions.get(indexToRemove).isLoading = true;
        final SubscriptionData subscriptionToRemove = userSubscriptions.get(indexToRemove);

        notificationsService.unsubscribeTopic(topic.topicId, new VFNotificationsService.UnsubscribeTopicCallback() {
            @Override
            public void onSuccess(@NonNull Void value) {
                // Removes the row found before the request itself, not by its index, since the
                // list may change while the request runs.
                userSubscriptions.remove(subscriptionToRemove);
                userSubscriptionsEmpty = userSubscriptions.isEmpty();

                profileCommunityLoadedInterface.profileCommunityChanged();
                // Passes a null total because no count is fetched for this change.
                profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions, null);
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                subscriptionToRemove.isLoading = false;
            }
        });
    }

    /**
     * Sends an openProfilePressed action for the tapped user. It does nothing without callbacks, a
     * user, or that user's UUID.
     */
    @Override
    public void openProfile(@Nullable UserResponse userResponse) {
        if (this.actionCallbacks == null || userResponse == null || userResponse.uuid == null) {
            return;
        }

        VFActionData actionData = new VFActionData();
        actionData.setOpenProfileAction(new VFOpenProfileAction(
                UUID.fromString(userResponse.uuid)
        ));

        actionCallbacks.onNewAction(VFActionType.openProfilePressed, actionData);
    }

    /**
     * Finds the user row by numeric id, with the last match winning, and uses the same isLoading
     * guard and removal by object as unfollowTopic.
     */
    @Override
    public void unfollowUser(@NonNull UserResponse userResponse) {
        Integer indexToRemove = null;

        for (int i = 0; i < userSubscriptions.size(); i ++) {
            if (userSubscriptions.get(i).user != null) {
                if (
                        userSubscriptions.get(i).user.id == userResponse.id
                ) {
                    indexToRemove = i;
                }
            }
        }

        if (indexToRemove == null || userSubscriptions.get(indexToRemove).isLoading) {
            return;
        }

        userSubscriptions.get(indexToRemove).isLoading = true;
        final SubscriptionData subscriptionToRemove = userSubscriptions.get(indexToRemove);

        notificationsService.unsuscribeFromUser(UUID.fromString(userResponse.uuid), new VFNotificationsService.UserUnsuscribeCallback() {
            @Override
            public void onSuccess() {
                // Removes the row object captured before the request, not an index, since the list
                // may change while the request runs.
                userSubscriptions.remove(subscriptionToRemove);
                userSubscriptionsEmpty = userSubscriptions.isEmpty();

                profileCommunityLoadedInterface.profileCommunityChanged();
                profileCommunityLoadedInterface.profileSubscriptionsLoaded(userSubscriptions, null);
                // After the local removal, both community lists are reloaded from the server.
                // These reloads clear and rebuild the lists, replacing the local edit.
                getUserSubscribers();
                getUserSubscriptions();
            }

            @Override
            public void onError(@NonNull NetworkError error) {
                subscriptionToRemove.isLoading = false;
            }
        });
    }
}
